/*
 * Checks that PotionLogger writes through the server's logger, puts the name it was set up with in
 * brackets before each message, and drops records below the level last set.
 */
package com.gmail.wristdirect.plugins.PotionStacker.Logger;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.bukkit.Server;
import org.junit.Test;

public class PotionLoggerTest {
	@Test
	public void logsUnderTheServersLoggerAtTheLevelSet() throws Exception {
		//the server loads MassSapling, the plug-in on the test's class path
		Server server = new Server(new File("target/plugins"));
		server.loadPlugin(getClass().getClassLoader());
		final List<String> logged = new ArrayList<String>();
		// Keeps the level and message of each record the server logger receives, so the bracketed
		// name must be part of the message text itself.
		server.getLogger().addHandler(new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getLevel() + " " + record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
		PotionLogger.initLogger("MassSapling", Level.INFO);
		PotionLogger.fancyLog(Level.INFO, "planted");
		PotionLogger.setLogLevel(Level.WARNING);
		PotionLogger.fancyLog(Level.INFO, "hidden");
		PotionLogger.fancyLog(Level.WARNING, "warned");
		assertEquals(Arrays.asList("INFO [MassSapling] planted", "WARNING [MassSapling] warned"), logged);
		assertEquals(Level.WARNING, PotionLogger.getLogLevel());
		assertEquals("MassSapling", PotionLogger.getName());
	}
}

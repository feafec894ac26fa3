/*
 * Static plugin-wide logger: initLogger must run first, then fancyLog prefixes messages with the
 * bracketed plugin name and setLogLevel changes the shared level.
 */
package com.gmail.wristdirect.plugins.PotionStacker.Logger;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class PotionLogger {
	private static Level logLevel = Level.INFO;
	private static Logger logger = null;
	private static String logPluginName = null;

	public static void initLogger(String pluginName, Level logLevel) {
		// Only the first call configures anything; later calls change nothing, not even the level.
		if (logger == null) {
			Plugin logPlugin = Bukkit.getServer().getPluginManager().getPlugin(pluginName);
			if (logPlugin != null) {
				// The dotted name places this logger under the server's logger in the
				// java.util.logging hierarchy.
				logger = Logger.getLogger(logPlugin.getServer().getLogger().getName() + "." + pluginName);
			}
			PotionLogger.logLevel = logLevel;
			logger.setLevel(logLevel);
			logPluginName = pluginName;
		}
	}

	public static void setLogLevel(Level logLevel) {
		PotionLogger.logLevel = logLevel;
		logger.setLevel(logLevel);
	}

	public static void fancyLog(Level logLevel, String val) {
		String fancyName = "[" + getName() + "]";
		// Name "PotionStacker" and text "ready" log "[PotionStacker] ready".
		logger.log(logLevel, fancyName + " " + val);

	}

	public static Level getLogLevel() {
		return PotionLogger.logLevel;
	}

	public static String getName() {
		return logPluginName;
	}

}

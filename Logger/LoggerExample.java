import java.io.File;
import java.util.logging.Level;

import org.bukkit.Server;

import com.gmail.wristdirect.plugins.PotionStacker.Logger.PotionLogger;

/** Example: logs for a plug-in that the stand-in server has loaded from the jar named as the argument. */
public class LoggerExample {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		String pluginName = server.loadPlugin(new File(args[0])).getDescription().getName();

		// Must come first; fancyLog puts "[name]" before each message.
		PotionLogger.initLogger(pluginName, Level.INFO);
		PotionLogger.fancyLog(Level.INFO, "Loaded and enabled.");
		PotionLogger.fancyLog(Level.WARNING, "Something to look at.");
		// From here on, messages below WARNING are dropped by the logger's level.
		PotionLogger.setLogLevel(Level.WARNING);
		PotionLogger.fancyLog(Level.INFO, "Not logged at WARNING.");
		PotionLogger.fancyLog(Level.WARNING, "Still logged at WARNING.");
		System.out.println(PotionLogger.getName() + " logs at " + PotionLogger.getLogLevel());
	}
}

/*
 * Wraps one shared java.util.logging Logger, named after the server's logger plus the plugin name,
 * behind static calls. initLogger must run before the other calls. It sets the logger, level and
 * plugin name, and fancyLog puts the bracketed name in front of each message.
 */
package com.gmail.wristdirect.plugins.ChestRestriction;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class ChestLogger {
    private static Level logLevel = Level.INFO;
    private static Logger logger = null;
    private static String logPluginName = null;
    
    public static void initLogger(String pluginName, Level logLevel) {
        // While a logger is set, later calls do nothing, so the first name and level are kept.
        if (logger == null) {
            Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin(pluginName);
            if (plugin != null)
                logger = Logger.getLogger(plugin.getServer().getLogger().getName() + "." + pluginName);
            
            ChestLogger.logLevel = logLevel;
            logger.setLevel(logLevel);
            logPluginName = pluginName;
        }
    }
    public static void setLogLevel (Level logLevel) {
        ChestLogger.logLevel = logLevel;
        logger.setLevel(logLevel);              
    }
    
    public static void fancyLog(Level logLevel, String message) {
        String fancyName = "[" + getName() + "]";
        logger.log(logLevel, fancyName + " " + message);
    }
    
    public static Level getLogLevel() {
        return logLevel;
    }
    
    public static String getName() {
    	return logPluginName;
    }
}

package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the CraftBukkit server: loads plug-ins from their plugin.yml, holds the online
 * players and the flat world, dispatches commands, and prints what happens to out when set.
 */
public class Server {
	public final ConsoleCommandSender console = new ConsoleCommandSender();
	public final List<Player> players = new ArrayList<Player>();
	public PrintStream out;

	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		// Each new server replaces the static one, whereas Bukkit.setServer refuses to set a
		// second.
		Bukkit.server = this;
	}

	public JavaPlugin loadPlugin(File jar) throws Exception {
		return loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
	}

	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description, new File(pluginsFolder, description.getName()), loader);
		pluginManager.plugins.add(plugin);
		plugin.onLoad();
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		for (JavaPlugin plugin : pluginManager.plugins) {
			plugin.onDisable();
		}
	}

	public Player join(String name, boolean op) {
		Player player = new Player(name, op, new Location(world, 0, 64, 0));
		players.add(player);
		return player;
	}

	public Player getPlayer(String name) {
		// Matches whole names only, ignoring case; Bukkit's getPlayer also accepts a name prefix.
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/** Runs a command line, typed without its slash; false when no plug-in has the command. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		for (JavaPlugin plugin : pluginManager.plugins) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return true;
			}
		}
		return false;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public void echo(String line) {
		if (out != null) {
			out.println(line);
		}
	}
}

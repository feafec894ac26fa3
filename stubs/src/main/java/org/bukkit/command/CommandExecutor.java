package org.bukkit.command;

/** Stand-in for what runs a command. */
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

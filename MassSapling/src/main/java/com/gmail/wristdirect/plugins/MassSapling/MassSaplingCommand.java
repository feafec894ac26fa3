/*
 * Handles the plant-saplings command. With no arguments it reports the plugin's name and version.
 * For a player with the sapling.plant permission, a numeric first argument plants saplings around
 * the player, and "remove <radius>" clears the saplings that the plugin placed. Senders that are
 * not players are refused.
 */
package com.gmail.wristdirect.plugins.MassSapling;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MassSaplingCommand implements CommandExecutor {
	
	private MassSaplingPlugin plugin;
	
	public MassSaplingCommand(MassSaplingPlugin saplingPlugin) {
		plugin = saplingPlugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String cmd, String[] args) {
		if (args.length>0) {
			int radius;
			if (sender instanceof Player) {
				Player player = (Player)sender;
				if (player.hasPermission("sapling.plant")) {
					try {
						// A numeric argument such as "/plant 5" plants within radius 5. A
						// non-numeric argument throws here and is handled in the catch below.
						radius = Integer.parseInt(args[0]);
						int numSaplingsPlaced = plugin.saplingArea(player.getLocation(), radius);
						sender.sendMessage("Planted "+numSaplingsPlaced+" saplings.");
					} catch (NumberFormatException nfe) {
						// The check ignores case, so "REMOVE" and "Remove" also take the removal
						// path.
						if (args[0].equalsIgnoreCase("remove")) {
							try {
								//A missing radius falls through to the usage message
								radius = Integer.parseInt(args.length > 1 ? args[1] : "");
								int numSaplingsRemoved = plugin.removeMassSaplings(player.getLocation(), radius);
								sender.sendMessage("Removed "+numSaplingsRemoved+" saplings.");
							} catch (NumberFormatException nfe1) {
								sender.sendMessage("Correct usage: /plantsaplings (or /plant) remove <radius>");
							}
						} else {
							sender.sendMessage("Correct usage: /plantsaplings (or /plant) <radius>");
						}
					}
				} else {
					sender.sendMessage(ChatColor.RED+"You don't have permission to plant mass saplings!");
				}
			} else {
				sender.sendMessage(ChatColor.RED+"Console sender not yet supported!");
			}
		} else {
			sender.sendMessage(ChatColor.YELLOW+plugin.pdf.getName()+" version "+plugin.pdf.getVersion());
		}
		// Every branch, including a successful plant or remove, returns false.
		return false;
	}

}

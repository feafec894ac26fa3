/*
 * Routes the torched command: a numeric first argument lights the area around the player through
 * torchArea, "remove" followed by a number calls removeTorchedTorches, and no arguments prints the
 * plugin name and version. Only players holding the torched.torch permission reach either plugin
 * call, and other senders get a red error message.
 */
package com.gmail.wristdirect.plugins.Torched;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The implementation provided for the TorchedCommand
 * 
 */
public class TorchedCommand implements CommandExecutor {
	private TorchedPlugin plugin;
	
	public TorchedCommand ( TorchedPlugin torchedPlugin ) {
		plugin = torchedPlugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {
		if(args.length > 0) {
			if(sender instanceof Player) {
				Player player = (Player) sender;
				
				if(player.hasPermission("torched.torch")) {
					try {
						// A non-numeric first argument such as "remove" throws here and is handled
						// in the catch branch below.
						int radius = Integer.parseInt(args[0]);
						plugin.torchArea(player.getLocation(), radius);
					} catch (NumberFormatException nfe) {
						sender.sendMessage("In the first exception");
						if(args[0].equalsIgnoreCase("remove")) {
							sender.sendMessage("In the remove if");
							if(args.length > 1) {
								try { 
									int radius = Integer.parseInt(args[1]);
									plugin.removeTorchedTorches(player.getLocation(), radius);
								} catch (NumberFormatException nfe2) {
									sender.sendMessage("Correct usage: /torched (or /torch) remove <radius>");
								} 
							} else {
								sender.sendMessage("Correct usage: /torched (or /torch) remove <radius>");
							}
						} else { 
							sender.sendMessage("Correct usage: /torched (or /torch) <radius>");
						}
					}
				} else {
					sender.sendMessage(ChatColor.RED + "You don't have permission to make the area 'torched'!");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "Console sender not yet supported!");
			}
		} else { 
			sender.sendMessage(ChatColor.YELLOW + plugin.pdf.getName() + " version " + plugin.pdf.getVersion());
		}
		
		// Returns false on every path, so Bukkit also shows the command's usage text after each
		// reply.
		return(false);
	}
}

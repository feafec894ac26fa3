/*
 * Handles the chestrestriction command. A player with chestrestriction.modlist, or the console,
 * can add or remove numeric item ids in the plugin's material list, or switch between blacklist
 * and whitelist mode. All state lives in the plugin and is changed only through its methods.
 */
package com.gmail.wristdirect.plugins.ChestRestriction;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class ChestRestrictionCommand implements CommandExecutor {

	private ChestRestrictionPlugin plugin;

	public ChestRestrictionCommand(ChestRestrictionPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmd,
			String[] args) {

		// The subcommand is lowercased so it matches in any case, and with no arguments an empty
		// string avoids reading args[0].
		String subcmd = args.length > 0 ? args[0].toLowerCase() : "";

		if (args.length == 2) {

			/* Add to the blocked items list */
			if (subcmd.equals("add")) {

				// Because && binds tighter than ||, this admits a player holding
				// chestrestriction.modlist or the console, and refuses every other sender.
				if (sender instanceof Player && sender.hasPermission("chestrestriction.modlist") || sender instanceof ConsoleCommandSender) {

					// Anything that is not 1 to 9 digits counts as not in the list, so a name like
					// "stone" reaches addMaterialToList and gets the unparseable reply.
					if (plugin.isMaterialInList(args[1]) == false) {
						if (plugin.addMaterialToList(args[1])) {
							sender.sendMessage("Added itemID " + args[1] +
									" to blocked item list.");
						} else {
							sender.sendMessage(ChatColor.RED + "Could not parse item string " + args[1]);
						}
					} else {
						sender.sendMessage("ItemID " + args[1] + " already in list!");
					}

				} else {
					sender.sendMessage(ChatColor.RED +
							"You don't have permission to modify ChestRestriction lists!");
				}

			/* Remove from blocked items list */
			} else if (subcmd.equals("remove")) {

				if (sender instanceof Player && sender.hasPermission("chestrestriction.modlist") || sender instanceof ConsoleCommandSender) {

					// Only a listed 1 to 9 digit id passes, so removeMaterialFromList, which
					// parses without its own digit check, gets only numeric input from here.
					if (plugin.isMaterialInList(args[1])) {
						if (plugin.removeMaterialFromList(args[1])) {
							sender.sendMessage("Removed itemID " + args[1] +
									" from blocked item list.");
						}
					} else {
						sender.sendMessage("ItemID " + args[1] + " not in list!");
					}

				} else {
					sender.sendMessage(ChatColor.RED +
							"You don't have permission to modify ChestRestriction lists!");
				}

			/* Set plugin to the list type specified */
			} else if (subcmd.equals("listtype")) {

				if (sender instanceof Player && sender.hasPermission("chestrestriction.modlist") || sender instanceof ConsoleCommandSender) {

					String paramType = args[1].toLowerCase();

					// A mode change sends no confirmation, and an unknown word leaves the mode
					// unchanged.
					if (paramType.equals("blacklist") || paramType.equals("bl") || paramType.equals("black")) {
						plugin.setBlacklistEnabled(true);
					} else if (paramType.equals("whitelist") || paramType.equals("wl") || paramType.equals("white")) {
						plugin.setBlacklistEnabled(false);
					} else {
						sender.sendMessage("Correct usage: /cr listType blacklist/whitelist");
					}

				} else {
					sender.sendMessage(ChatColor.RED +
							"You don't have permission to modify ChestRestriction lists!");
				}

			} else {
				sender.sendMessage("Correct usage: /cr add/remove [itemID]");
			}

		} else {

			sender.sendMessage("Correct usage: /cr add/remove [itemID]");

		}

		// Returning true in every case keeps Bukkit from printing the command's registered usage,
		// since replies are already sent above.
		return true;
	}

}

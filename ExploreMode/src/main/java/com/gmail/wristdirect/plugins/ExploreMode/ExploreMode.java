/*
 * Handles the exploremode command and keeps the list of players who are exploring. onCommand picks
 * a handler from the first argument, and uses the explore handler when there is none. Each handler
 * checks the sender, their permissions and whether the target is already listed, then calls
 * addExplorer or removeExplorer and reports back. addExplorer builds an Explorer that records the
 * player's current location, grants flight and adds itself to exploringUsers. removeExplorer
 * teleports the player back, revokes flight, cancels any timer and drops the entry. The listener
 * and each Explorer read and change this same list, and findExploringUser is the lookup they all
 * share.
 */
package com.gmail.wristdirect.plugins.ExploreMode;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ExploreMode extends JavaPlugin{

	/**
	 * Each addExplorer call in this file comes after a findExploringUser null check, so these
	 * paths give a player at most one entry.
	 */
	public List<Explorer> exploringUsers = new ArrayList<Explorer>();
	
	public void onEnable() {
		// The listener gets this plugin so its handlers can look up and remove explorers.
		getServer().getPluginManager().registerEvents(new ExploreModeListener(this), this);
	}

	public void onDisable() {
		//removeExplorer takes the entry out of the list, so always take the first one
		while (!exploringUsers.isEmpty()) {
			// Each remaining explorer is teleported back and loses flight before the plugin stops.
			this.removeExplorer(exploringUsers.get(0).getPlayer());
		}
	}

	//This gets called when a command is executed
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		// Any exploremode call returns true, even with an unknown subcommand, because each case
		// sends its own message.
		if ( cmd.getName().equalsIgnoreCase("exploremode") ) {
			if ( args.length > 0 ) {
				// Matching is case-insensitive, so "Return" and "RETURN" both reach
				// handleReturnCmd.
				String subcmd = args[0].toLowerCase();
				if ( subcmd.equals("explore") ) {
					handleExploreCmd(sender, args);
				}
				else if ( subcmd.equals("return") ) {
					handleReturnCmd(sender, args);
				}
				else if ( subcmd.equals("timeleft") ) {
					handleTimeLeftCmd(sender, args);
				}
				else {
					sender.sendMessage("Not a ExploreMode command!");
				}
			}
			else { //by default, explore just yourself
				// With no arguments, handleExploreCmd takes its length <= 1 branch and starts the
				// sender exploring.
				handleExploreCmd(sender, args);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Reports seconds left from Explorer.getTimeRemaining, where -1 means no timer was started.
	 * With one argument it reports on the sender. With two, the second must look like "p=Name": it
	 * splits into ["p","Name"] and Name is looked up, while the text before '=' is not checked.
	 */
	private boolean handleTimeLeftCmd(CommandSender sender, String[] args) {
		//Time left for the sender
		if ( args.length == 1 ) {
			if ( sender instanceof Player ) {
				Player p = (Player) sender;
				if ( findExploringUser( p ) != null ) {
					int timeRemaining = findExploringUser( p ).getTimeRemaining() ;
					if ( timeRemaining != -1 ) {
						sender.sendMessage( "You have " + String.valueOf( timeRemaining ) + " seconds left." );
					}
					else {
						sender.sendMessage( "Your explore time is not restricted!" );
					}
				}
				else {
					sender.sendMessage("You are not exploring!");
				}
			}
			else {
				sender.sendMessage("Only a player can use this command without arguments");
			}
		} //p=player name (return specific times left)
		else if ( args.length == 2 ) {
			String[] playerName = args[1].split("=");
			// Text with no '=' or with two, such as "p=a=b", is rejected here, and so is "p=",
			// because split drops trailing empty strings and leaves one element.
			if ( playerName.length!=2 ) {
				sender.sendMessage("Correct usage: /explore timeLeft p=<PLAYER_NAME>");
				return true;
			}
			
			// Null means no online player matched the name.
			Player p = Bukkit.getPlayer(playerName[1]);
			if ( p != null ) {
				Explorer explorer = findExploringUser(p);
				if ( explorer != null ) {
					int timeRemaining = explorer.getTimeRemaining();
					if ( timeRemaining != -1 ) {
						sender.sendMessage(playerName[1] + " has " + String.valueOf(timeRemaining) + " seconds left.");
					}
					else {
						sender.sendMessage(playerName[1] + "'s explore time is not restricted!");
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "Player is not currently exploring!");
				}
			}
			else {
				sender.sendMessage(ChatColor.RED + "Player does not exist!");
			}
		}
		else {
			sender.sendMessage(ChatColor.RED + "Incorrect command usage!");
		}
		return true;
	}

	//handles /explore, optionally with a time and/or a player name
	private boolean handleExploreCmd(CommandSender sender, String[] args) {
		if ( args.length<=1 ) {
			//sender does not specify a user to explore, 
			//therefore, they are only requesting to explore by themself
			if (sender instanceof Player) {
				Explorer explorer = findExploringUser((Player)sender);
				if (explorer == null) {
					if (sender.hasPermission("exploremode.explore")) {
						explorer = addExplorer((Player)sender);
						sender.sendMessage("You are now exploring!");
					}
					else {
						sender.sendMessage("You do not have permission to use /explore!");
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "You are already exploring!");
				}
			}
			else {
				explainUsage(sender);
			}
		} //2 args, last one could be either user or time
		else if ( args.length==2 ) {
			// A numeric argument is always taken as seconds, so a player whose name is all digits
			// can't be targeted with this form.
			boolean stringIsInteger = this.isStringInteger(args[1]);
			if ( stringIsInteger ) {
				int time = Integer.parseInt( args[1] );
				if (sender instanceof Player) {
					Explorer explorer = findExploringUser((Player)sender);
					if (explorer == null) {
						if (sender.hasPermission("exploremode.explore")) {
							explorer = addExplorer((Player)sender);
							explorer.startExploreTimer(time);
							sender.sendMessage("You are now exploring! You have " + 
									args[1] + " seconds remaining!");
						}
						else {
							sender.sendMessage("You do not have permission to use /explore!");
						}
					}
					else {
						sender.sendMessage(ChatColor.RED + "You are already exploring!");
					}
				}
				else {
					explainUsage(sender);
				}
			}
			else {  //if type is a player name
				//they have to have permissions "modothers" or be exploring themself
				String playerNameToMod = args[1];
				// && binds tighter than ||, so this reads modothers OR (explore AND the name is
				// the sender's own). A player with only exploremode.explore may name only
				// themself.
				if (sender.hasPermission("exploremode.modothers") 
						|| sender.hasPermission("exploremode.explore") 
								&& playerNameToMod.equalsIgnoreCase(sender.getName())) {
					//grab player from Server
					Player playerToMod = this.getServer().getPlayer(playerNameToMod);
					if (playerToMod!=null) {
						Explorer explorer = findExploringUser(playerToMod);
						if (explorer==null) {
							explorer = addExplorer(playerToMod);
							// The names are compared case-insensitively, so when players name
							// themselves they get only the target message, not a second one.
							if (!sender.getName().equalsIgnoreCase(playerNameToMod)) {
								sender.sendMessage(playerNameToMod + " is now exploring!");
							}
							playerToMod.sendMessage("You are now exploring!");
						}
						else {
							sender.sendMessage(ChatColor.RED + "User is already exploring!");
						}
					}
					else {
						sender.sendMessage(ChatColor.RED + "Player does not exist or is not online!");
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "You do not have permission to change another's explore state!");
				}
			}
		}
		else if ( args.length==3 ) {
			// This uses the same permission rule as the two-argument name form. The seconds value
			// is checked only after the target is found online and not already exploring.
			String playerNameToMod = args[1];
			if (sender.hasPermission("exploremode.modothers") 
					|| sender.hasPermission("exploremode.explore") 
							&& playerNameToMod.equalsIgnoreCase(sender.getName())) {
				//grab player from Server
				Player playerToMod = this.getServer().getPlayer(playerNameToMod);
				if (playerToMod!=null) {
					Explorer explorer = findExploringUser(playerToMod);
					if (explorer==null) {
						boolean stringIsInteger = this.isStringInteger(args[2]);
						if ( stringIsInteger ) {
							int time = Integer.parseInt(args[2]);
							explorer = addExplorer(playerToMod);
							explorer.startExploreTimer(time);
							if (!sender.getName().equalsIgnoreCase(playerNameToMod)) {
								sender.sendMessage(playerNameToMod + " is now exploring for " + args[2] + " seconds.");
							}
							playerToMod.sendMessage("You are now exploring! " +
									"You have " + args[2] + " seconds left.");
						}
						else {
							sender.sendMessage( "Error, last argument must be a number!" );
						}
					}
					else {
						sender.sendMessage("User is already exploring!");
					}
				}
				else {
					sender.sendMessage("Player does not exist or is not online!");
				}
			}
			else {
				sender.sendMessage("You do not have permission to change another's explore state!");
			}
		}
		else {
			sender.sendMessage(ChatColor.RED + "Incorrect command usage!");
		}
		return true;
	}

	/**
	 * Returning yourself with no name needs exploremode.return. Naming a player is allowed by
	 * exploremode.modothers, or by exploremode.explore when the name is your own, so "return
	 * OwnName" works without exploremode.return.
	 */
	private boolean handleReturnCmd(CommandSender sender, String[] args) {
		if ( args.length==1 ) {
			//sender does not specify a user to return, 
			//therefore, they are only requesting to return themself
			if (sender instanceof Player) {
				Explorer explorer = findExploringUser((Player)sender);
				if (explorer!=null) {
					if (sender.hasPermission("exploremode.return")) {
						this.removeExplorer((Player)sender);
						sender.sendMessage("You are back from exploring!");
					}
					else {
						sender.sendMessage("You do not have permission to use /explore return!");
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "You must be exploring to return!");
				}
			}
			else {
				explainUsage(sender);
			}
		} //2 args, last one is the user to return
		else if ( args.length==2 ) {
			String playerNameToMod = args[1];
			if (sender.hasPermission("exploremode.modothers") 
					|| sender.hasPermission("exploremode.explore") 
							&& playerNameToMod.equalsIgnoreCase(sender.getName())) {
				//grab player from Server
				Player playerToMod = this.getServer().getPlayer(playerNameToMod);
				if (playerToMod!=null) {
					Explorer explorer = findExploringUser(playerToMod);
					if (explorer!=null) {
						this.removeExplorer(playerToMod);
						if (!sender.getName().equalsIgnoreCase(playerNameToMod)) {
							sender.sendMessage(playerNameToMod + " is back from exploring!");
						}
						playerToMod.sendMessage("You are back from exploring!");
					}
					else {
						sender.sendMessage(ChatColor.RED + "User not currently exploring!");
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "Player does not exist or is not online!");
				}
			}
			else {
				sender.sendMessage(ChatColor.RED + "You do not have permission to change another's explore state!");
			}
		}
		else {
			sender.sendMessage( "Either just \"return\" or \"return PLAYER_NAME\"" );
		}
		return true;
	}

	/**
	 * Returns true when Integer.parseInt accepts the text, such as "30" or "-5". Values outside
	 * the int range, such as "3000000000", fail to parse and are treated as player names.
	 */
	private boolean isStringInteger( String string ) {
		boolean stringIsInteger = true;
		try {
			//check if string is only a number for straight-up explore mode,
			//or if string is a player name to explore another player
			Integer.parseInt( string );
		} catch (NumberFormatException e) {
			stringIsInteger = false;
		}
		return stringIsInteger;
	}
	
	/**
	 * Undoes addExplorer for the entry whose player equals p: it teleports the player to the saved
	 * start, revokes flight, cancels the repeating task if one is scheduled, then removes the
	 * entry. Nothing happens when p is not exploring.
	 */
	public void removeExplorer(Player p) {
		for (int i=0; i<exploringUsers.size(); i++) {
			Explorer explorer = exploringUsers.get(i);
			if ( explorer.getPlayer().equals(p) ) {
				explorer.returnExplorerToStart();
				explorer.disableExplorerFlight();
				if ( explorer.getTaskID() != -1 ) { //Was exploring with timer
					explorer.turnOffExploreTimer();
				}
				explorer.removeFromExplorerDatabase();
			}
		}
	}
	
	/**
	 * No duplicate check is made here, so callers run findExploringUser first. The Explorer
	 * constructor saves the player's location at this moment as the return point.
	 */
	public Explorer addExplorer(Player p) {
		Explorer explorer = new Explorer( this, p );
		explorer.enableExplorerFlight();
		explorer.addToExplorerDatabase();
		return explorer;
	}

	/**
	 * Called when the console sends a form that acts on the sender, who must be a player.
	 */
	private void explainUsage(CommandSender sender) {
		sender.sendMessage(ChatColor.RED + "Only a player can send this command!");
	}

	/**
	 * A linear search by Player equality. A null result means not exploring, and every caller uses
	 * it as that test.
	 */
	public Explorer findExploringUser(Player p) {
		Explorer explorer = null;
		for (int i=0; i<exploringUsers.size(); i++) {
			if (exploringUsers.get(i).getPlayer().equals(p)) {
				explorer = exploringUsers.get(i);
				break;
			}
		}
		return explorer;
	}
}

/*
 * This is the main plugin class. On enable it sets up the logger, loads the comma-separated item
 * ids from disableditems.txt into the static disabledList, and registers the inventory listener.
 * The /cr command adds or removes one id through FileIO, which rewrites the file and updates
 * disabledList.
 */
package com.gmail.wristdirect.plugins.ChestRestriction;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class ChestRestriction extends JavaPlugin{

	/**
	 * FileIO and the listener share this list. Ids are stored as strings exactly as typed or read,
	 * so "54" and "054" count as different entries.
	 */
	public static List<String> disabledList = new ArrayList<String>();
	public static String path = "plugins/ChestRestriction";

	@Override
	public void onEnable() {
		ChestLogger.initLogger("ChestRestriction",Level.INFO);
		loadDisabledList();
		getServer().getPluginManager().registerEvents(new ChestRestrictionListener(), this);
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String [] args){
		String cmd_sent = cmd.getName();
		if (cmd_sent.equalsIgnoreCase("cr")){
			if (args.length == 2){
				if (args[0].equals("add")){
					if (!disabledList.contains(args[1])){
						FileIO.addDisabledItem(args[1]);
						sender.sendMessage("Added itemID " + args[1] + " to blocked item list.");
					}
					else {
						sender.sendMessage("ItemID " + args[1] + " already in list!");
					}
				}
				else if(args[0].equals("remove")){
					if (disabledList.contains(args[1])){
						FileIO.removeDisabledItem(args[1]);
						sender.sendMessage("Removed itemID " + args[1] + " from blocked item list.");
					}
					else {
						sender.sendMessage("ItemID " + args[1] + " not in list!");
					}
				}
				else {
					usageDisplay(sender);
				}
			}
			else {
				usageDisplay(sender);
			}
		}
		// Returning false makes Bukkit also show the usage text from plugin.yml after any message
		// sent here.
		return false;
	}

	public void usageDisplay(CommandSender sender){
		sender.sendMessage("Correct usage: /cr add/remove [itemID]");
	}

	public void loadDisabledList (){
		File file = FileIO.openFile(path, "disableditems.txt");
		BufferedReader reader = FileIO.openFileRead(file);
		String current_line = new String ("");
		String [] line_components = null;
		try {
			current_line = reader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An empty file gets the header "disabled-items: " written, then is reopened, so its first
		// line can be parsed below.
		if (current_line == null){
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			BufferedWriter writer = FileIO.openFileWrite(file);
			try {
				writer.write("disabled-items: ");
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			reader = FileIO.openFileRead(file);
			try {
				current_line = reader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// For example, "disabled-items: 54,146" splits on spaces into the header and "54,146",
		// then on commas into 54 and 146. A bare header gives one part and adds nothing.
		if (current_line.split(" ").length > 1){
			line_components = current_line.split(" ")[1].split(",");
			if (line_components != null) {
				for (int i = 0;i < line_components.length;i++){
					disabledList.add(line_components[i]);
				}
			}
			else return;
		}
		return;
	}

}

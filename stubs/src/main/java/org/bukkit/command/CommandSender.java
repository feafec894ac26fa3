package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** Stand-in for who sends commands: an op has every permission; the messages sent to it are kept in order. */
public class CommandSender {
	public final List<String> messages = new ArrayList<String>();

	private final String name;
	private final boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		// The permission is ignored: an op has every one, others none.
		return op;
	}

	public void sendMessage(String message) {
		messages.add(message);
		Bukkit.getServer().echo(this instanceof Player ? "[" + name + "] " + message : message);
	}
}

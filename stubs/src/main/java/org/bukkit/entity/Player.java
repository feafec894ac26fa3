package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

/** Stand-in for an online player. */
public class Player extends CommandSender implements HumanEntity {
	private final Inventory inventory = new Inventory(InventoryType.PLAYER, 36);
	private Location location;
	private boolean allowFlight;

	public Player(String name, boolean op, Location location) {
		super(name, op);
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Always reports success in this stub, whereas Bukkit returns false when the teleport fails.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		Bukkit.getServer().echo(getName() + " is at " + location);
		return true;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		if (flight != allowFlight) {
			Bukkit.getServer().echo(getName() + " may fly: " + flight);
		}
		allowFlight = flight;
	}

	@Override
	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Empty in this stub, whereas Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}
}

package org.bukkit.event.inventory;

/** Stand-in for the kinds of inventory. */
public enum InventoryType {
	CHEST, PLAYER
}

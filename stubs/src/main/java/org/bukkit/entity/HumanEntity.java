package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

/** Stand-in for a human in the world. */
public interface HumanEntity extends Entity {
	Inventory getInventory();
}

package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/** Stand-in for an inventory: numbered slots, each empty or holding a stack. */
public class Inventory {
	private final InventoryType type;
	private final ItemStack[] slots;

	public Inventory(InventoryType type, int size) {
		this.type = type;
		slots = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot] == null || slots[slot].getType() == Material.AIR ? null : slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** Puts the stack into the first empty slot; when none is empty, it comes back under its index 0. */
	public HashMap<Integer, ItemStack> addItem(ItemStack item) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		// Never merges into a stack of the same type, unlike Bukkit's addItem.
		for (int slot = 0; slot < slots.length; slot++) {
			if (getItem(slot) == null) {
				slots[slot] = item;
				return left;
			}
		}
		left.put(0, item);
		return left;
	}
}

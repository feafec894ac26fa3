package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in: a player clicks a slot of an open inventory (raw slots past its size are the player's own) with a stack on the cursor, or shift-clicks it. */
public class InventoryClickEvent extends Event {
	private final Inventory inventory;
	private final HumanEntity whoClicked;
	private final int rawSlot;
	private ItemStack cursor;
	private final boolean shiftClick;

	public InventoryClickEvent(Inventory inventory, HumanEntity whoClicked, int rawSlot, ItemStack cursor, boolean shiftClick) {
		this.inventory = inventory;
		this.whoClicked = whoClicked;
		this.rawSlot = rawSlot;
		this.cursor = cursor;
		this.shiftClick = shiftClick;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isShiftClick() {
		return shiftClick;
	}

	/** The stack in the clicked slot, or null. */
	public ItemStack getCurrentItem() {
		return rawSlot < inventory.getSize() ? inventory.getItem(rawSlot) : whoClicked.getInventory().getItem(rawSlot - inventory.getSize());
	}

	public ItemStack getCursor() {
		return cursor;
	}

	public void setCursor(ItemStack cursor) {
		this.cursor = cursor;
	}
}

package com.gmail.wristdirect.plugins.ChestRestriction;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

/**
 * Stops listed items from going into any inventory that is not the player's own, whether by
 * shift-click or from the cursor.
 */
public class ChestRestrictionListener implements Listener{
	private ChestRestrictionPlugin plugin;

	public ChestRestrictionListener(ChestRestrictionPlugin plugin) {
		this.plugin = plugin;
	}

	/** For the older ChestRestriction main class, whose list of item ids is stopped. */
	public ChestRestrictionListener() {
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		if (!event.getInventory().getType().equals(InventoryType.PLAYER)){//If the clicked inventory is not the player's own
			// Raw slots from the top inventory's size upward are the player's own slots; for a
			// 27-slot chest, raw slot 27 is the first of them.
			if (event.isShiftClick() && event.getRawSlot() >= event.getInventory().getSize() && event.getCurrentItem() != null && isStopped(event.getCurrentItem())){
				event.setCancelled(true);//a shift-click would move the item from the player's inventory into this one
			}
			if (!event.getCursor().getType().equals(Material.AIR)){
				Player p = (Player)event.getWhoClicked();
				boolean stop_placement = false;
				// Only slots of the top inventory count, so putting the item down in the player's
				// own part is allowed.
				if (event.getRawSlot() < event.getInventory().getSize()){
					stop_placement = isStopped(event.getCursor());
				}
				if (stop_placement){
					event.setCancelled(true);
					HashMap<Integer, ItemStack> left = event.getWhoClicked().getInventory().addItem(event.getCursor().clone());
					
					// Empties the original stack so that the clone handed to the inventory is the
					// only copy.
					event.getCursor().setAmount(0);
					// addItem returns leftovers keyed by argument index; one stack was passed, so
					// any leftover is under key 0.
					event.setCursor(left.isEmpty() ? new ItemStack(Material.AIR) : left.get(0));//what the player's inventory has no room for stays on the cursor
					p.updateInventory();
				}
			}
		}
	}

	/** blacklist: a listed item is stopped; whitelist: an unlisted one is; the older main class stops the ids in its list */
	private boolean isStopped(ItemStack item) {
		String mat_in_question = Integer.toString(item.getTypeId());
		return plugin == null ? ChestRestriction.disabledList.contains(mat_in_question) : plugin.isMaterialInList(item.getType()) == plugin.isBlacklistEnabled();
	}

}

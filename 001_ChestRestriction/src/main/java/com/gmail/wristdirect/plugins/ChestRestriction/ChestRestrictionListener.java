package com.gmail.wristdirect.plugins.ChestRestriction;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class ChestRestrictionListener implements Listener{
	private ChestRestrictionPlugin plugin;

	public ChestRestrictionListener(ChestRestrictionPlugin plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		if (!event.getInventory().getType().equals(InventoryType.PLAYER)){//If the clicked inventory is not the player's own
			if (!event.getCursor().getType().equals(Material.AIR)){
				Player p = (Player)event.getWhoClicked();
				boolean stop_placement = false;
				if (event.getRawSlot() < event.getInventory().getSize()){
					//blacklist: a listed item is stopped; whitelist: an unlisted one is
					stop_placement = plugin.isMaterialInList(event.getCursor().getType()) == plugin.isBlacklistEnabled();
				}
				if (stop_placement){
					event.getInventory().setItem(event.getRawSlot(), new ItemStack(Material.AIR));
					event.getWhoClicked().getInventory().addItem(new ItemStack(event.getCursor().getType(), event.getCursor().getAmount()));
					
					event.getCursor().setAmount(0);
					event.setCursor(new ItemStack(Material.AIR));
					p.updateInventory();
				}
			}
		}
	}

}

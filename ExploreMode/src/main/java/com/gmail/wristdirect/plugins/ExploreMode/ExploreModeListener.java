/*
 * Cancels interactions and damage involving exploring players and ends exploring when a player
 * quits. Each handler asks the plugin's findExploringUser whether the player is listed. On quit it
 * calls removeExplorer, which teleports the player back and revokes flight before they leave.
 */
package com.gmail.wristdirect.plugins.ExploreMode;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ExploreModeListener implements Listener {
	private ExploreMode plugin;
	
	public ExploreModeListener(ExploreMode plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (this.plugin.findExploringUser(event.getPlayer())!=null) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerDamageTaken(EntityDamageEvent event) {
		// This checks the entity that was hurt, while onPlayerDamages checks the player dealing
		// the hit.
		if (event.getEntity() instanceof Player) {
			if (this.plugin.findExploringUser((Player)event.getEntity()) != null) {
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onPlayerDamages(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player) {
			if (this.plugin.findExploringUser((Player)event.getDamager())!=null) {
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onPlayerLogout(PlayerQuitEvent event) {
		// The explorer is removed so the list holds no players who are offline.
		if (this.plugin.findExploringUser(event.getPlayer())!=null) {
			this.plugin.removeExplorer(event.getPlayer());
		}
	}
}

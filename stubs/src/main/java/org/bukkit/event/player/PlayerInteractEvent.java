package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in: a player interacts with the world. */
public class PlayerInteractEvent extends PlayerEvent {
	public PlayerInteractEvent(Player player) {
		super(player);
	}
}

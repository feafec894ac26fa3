/*
 * Holds one exploring player's state: where exploring began, a countdown in seconds and the
 * scheduler task that drives it. startExploreTimer schedules a repeating task that lowers
 * timeRemaining by one per run. At 0, the task runs the same undo steps as the plugin's
 * removeExplorer and resets the count to -1.
 */
package com.gmail.wristdirect.plugins.ExploreMode;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Explorer {
	
	private Player player;
	private Location startLoc;
	/**
	 * -1 means no timer, otherwise this is the seconds left.
	 */
	private int timeRemaining;
	private Runnable runnable;
	/**
	 * -1 when no task is scheduled, and removeExplorer checks this before cancelling.
	 */
	private int taskID;
	private ExploreMode plugin;
	
	public Explorer( ExploreMode plugin, Player player ) {
		this.plugin = plugin;
		this.player = player;
		startLoc = player.getLocation();
		timeRemaining = -1;
		taskID = -1;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public Location getStartLocation() {
		return startLoc;
	}
	
	public int getTimeRemaining() {
		return timeRemaining;
	}
	
	public ExploreMode getExploreModePlugin() {
		return plugin;
	}
	
	public void returnExplorerToStart() {
		player.teleport(startLoc);
	}
	
	public void enableExplorerFlight() {
		player.setAllowFlight(true);
	}

	public void disableExplorerFlight() {
		player.setAllowFlight(false);
	}
	
	public void removeFromExplorerDatabase() {
		plugin.exploringUsers.remove(this);
	}
	
	public void addToExplorerDatabase() {
		plugin.exploringUsers.add(this);
	}
	
	public void startExploreTimer( final int time ) {
		timeRemaining = time;
		
		//create task for timer
		runnable = new Runnable() {
			public void run() {
				timeRemaining -= 1;
				if ( timeRemaining == 0 ) {
					returnExplorerToStart();
					disableExplorerFlight();
					turnOffExploreTimer();
					removeFromExplorerDatabase();
					timeRemaining = -1;
					player.sendMessage("Your time has run out! Exiting explore mode.");
				}
			}
		};
		// The delay is 0 and the period is 20 ticks, so the first decrement comes at once. For
		// example, time 3 ends on the third run, about two seconds after starting.
		taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, runnable, 0L, 20L);
	}
	
	/**
	 * Cancels the current task and restarts the countdown from time under a new task ID.
	 */
	public void changeExploreTimer( int time ) {
		Bukkit.getScheduler().cancelTask( taskID );
		startExploreTimer( time );
	}
	
	public void turnOffExploreTimer() {
		Bukkit.getScheduler().cancelTask( taskID );
		taskID = -1;
	}
	
	public int getTaskID() {
		return taskID;
	}
}

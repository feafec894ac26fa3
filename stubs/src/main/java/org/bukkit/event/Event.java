package org.bukkit.event;

/** Stand-in for an event the server hands to the listeners. */
public class Event {
	private boolean cancelled;

	/**
	 * Every event can be cancelled here, not only Cancellable ones.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}

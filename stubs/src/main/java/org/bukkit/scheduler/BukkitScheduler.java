package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/** Stand-in for the server's scheduler: the host runs its clock, 20 ticks a second. */
public class BukkitScheduler {
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private long now;
	private int lastId;

	private static class Task {
		Runnable runnable;
		long next, period;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		task.next = now + delay;
		task.period = period;
		tasks.put(++lastId, task);
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/** Advances the clock tick by tick, running each task that is due and not cancelled. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			now++;
			for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
				Task task = tasks.get(id);
				if (task != null && task.next <= now) {
					task.next = now + task.period;
					// A throwing task aborts the tick here, unlike Bukkit, which logs it.
					task.runnable.run();
				}
			}
		}
	}
}

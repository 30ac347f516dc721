package org.bukkit.scheduler;

/**
 * Stand-in for Bukkit's BukkitTask: a scheduled task that can be cancelled.
 */
public class BukkitTask {
	final Runnable runnable;
	final long period;
	long nextTick;
	private boolean cancelled;

	BukkitTask(Runnable runnable, long nextTick, long period) {
		this.runnable = runnable;
		this.nextTick = nextTick;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}

package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Bukkit's scheduler: tasks run on the ticks that the host advances, 20 a second.
 */
public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;

	/**
	 * A period of 0 runs the task once.
	 */
	BukkitTask schedule(Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(runnable, currentTick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (BukkitTask task : new ArrayList<>(tasks)) {
				if (!task.isCancelled() && task.nextTick == currentTick) {
					task.runnable.run();
					task.nextTick += task.period;
					if (task.period <= 0) {
						task.cancel();
					}
				}
			}
			tasks.removeIf(BukkitTask::isCancelled);
		}
	}
}

package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's BukkitRunnable: a task for the server's scheduler, delays in ticks.
 */
public abstract class BukkitRunnable implements Runnable {

	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return Bukkit.getScheduler().schedule(this, delay, period);
	}

	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		return Bukkit.getScheduler().schedule(this, delay, 0);
	}
}

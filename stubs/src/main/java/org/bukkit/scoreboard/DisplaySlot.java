package org.bukkit.scoreboard;

/**
 * Stand-in for Bukkit's DisplaySlot: where an objective is shown.
 */
public enum DisplaySlot {
	SIDEBAR
}

package org.bukkit.plugin;

/**
 * Stand-in for Bukkit's Plugin: a named plug-in.
 */
public interface Plugin {
	String getName();
}

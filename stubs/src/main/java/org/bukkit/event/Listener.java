package org.bukkit.event;

/**
 * Stand-in for Bukkit's Listener: marks a class that receives events.
 */
public interface Listener {
}

package org.bukkit;

import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a Bukkit World: what happens in it is printed.
 */
public class World {
	private final Server server;

	World(Server server) {
		this.server = server;
	}

	public void dropItem(Location location, ItemStack item) {
		server.getOut().println("[world] " + item + " dropped at " + location);
	}

	public void strikeLightning(Location location) {
		server.getOut().println("[world] lightning strikes at " + location);
	}
}

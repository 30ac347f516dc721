/*
 * Locations here come only from the constructor's number, ten blocks apart along x, unlike Bukkit,
 * where they follow the player.
 */
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Stand-in for a Bukkit Player: chat, permissions (an op has all, others none), health, xp, an
 * inventory and the scoreboard they see. A player who dies respawns at once with full health and
 * no xp.
 */
public class Player implements CommandSender {
	private static final double MAX_HEALTH = 20;
	private final String name;
	private final Server server;
	private final int number;
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;
	private double health = MAX_HEALTH;
	private int totalExperience;
	private Scoreboard scoreboard;

	public Player(String name, Server server, int number) {
		this.name = name;
		this.server = server;
		this.number = number;
		this.scoreboard = server.getScoreboardManager().getMainScoreboard();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		// Chat goes to the console with colour codes stripped and the name in front, instead of to
		// a client.
		for (String line : ChatColor.stripColor(message).split("\n")) {
			server.getOut().println("[" + name + "] " + line);
		}
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public World getWorld() {
		return server.getWorld();
	}

	public Location getLocation() {
		return new Location(number * 10, 64, 0);
	}

	public Location getEyeLocation() {
		return new Location(number * 10, 65.62, 0);
	}

	public double getHealth() {
		return health;
	}

	public double getMaxHealth() {
		return MAX_HEALTH;
	}

	public void setHealth(double health) {
		if (health < 0 || health > MAX_HEALTH) {
			throw new IllegalArgumentException("Health must be between 0 and " + MAX_HEALTH + ": " + health);
		}
		this.health = health;
		if (health == 0) {
			server.getOut().println("[world] " + name + " died");
			this.health = MAX_HEALTH;
			this.totalExperience = 0;
		}
	}

	public int getTotalExperience() {
		return totalExperience;
	}

	/**
	 * A negative amount takes xp away, down to none.
	 */
	public void giveExp(int amount) {
		this.totalExperience = Math.max(0, totalExperience + amount);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}

package org.bukkit.command;

/**
 * Stand-in for Bukkit's CommandSender: whoever typed a command.
 */
public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String permission);
}

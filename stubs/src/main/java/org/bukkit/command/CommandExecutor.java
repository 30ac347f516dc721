package org.bukkit.command;

/**
 * Stand-in for Bukkit's CommandExecutor: returning false makes the server send the usage text.
 */
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

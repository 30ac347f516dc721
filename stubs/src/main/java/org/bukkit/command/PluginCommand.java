package org.bukkit.command;

import java.util.Map;

import org.bukkit.ChatColor;

/**
 * Stand-in for Bukkit's PluginCommand: a command from plugin.yml with its usage text, permission
 * and executor, run as a server runs it.
 */
public class PluginCommand extends Command {
	private final String usage;
	private final String permission;
	private CommandExecutor executor;

	public PluginCommand(String name, Map<String, Object> entry) {
		super(name);
		this.usage = String.valueOf(entry.getOrDefault("usage", "/<command>"));
		this.permission = (String) entry.get("permission");
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	/**
	 * Refuses a sender without the command's permission, and sends the usage text when the
	 * executor returns false.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		if (permission != null && !sender.hasPermission(permission)) {
			sender.sendMessage(ChatColor.RED + "You do not have permission to use /" + label + ".");
		} else if (!executor.onCommand(sender, this, label, args)) {
			for (String line : usage.replace("<command>", label).split("\n")) {
				sender.sendMessage(line);
			}
		}
	}
}

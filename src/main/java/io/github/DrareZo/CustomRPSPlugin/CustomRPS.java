package io.github.DrareZo.CustomRPSPlugin;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server loads. One CustomRPSPlugin handles every command in plugin.yml, and a
 * disable stops its games and releases the log, so a reload or a restart starts clean.
 */
public class CustomRPS extends JavaPlugin {
	private CustomRPSPlugin executor;

	@Override
	public void onEnable() {
		executor = new CustomRPSPlugin(this);
		for (String command : getDescription().getCommands().keySet()) {
			getCommand(command).setExecutor(executor);
		}
		getServer().getPluginManager().registerEvents(executor, this);
	}

	@Override
	public void onDisable() {
		executor.onReload();
	}
}

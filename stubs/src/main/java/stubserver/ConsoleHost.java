package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/**
 * Stand-in for a Bukkit server's console, the server's part and no more. Started in a server
 * folder, it loads each plug-in jar in plugins/ from its plugin.yml, enables it, then reads lines
 * from standard input: join NAME, op NAME, give NAME MATERIAL AMOUNT, money NAME AMOUNT,
 * NAME /command args, tick N, look NAME, reload and stop. A plug-in named Vault and an in-memory
 * Economy service stand in for Vault.
 */
public class ConsoleHost {
	private final File folder;
	private final PrintStream out;
	private final Server server;
	private final MemoryEconomy economy = new MemoryEconomy();
	/** Each enabled plug-in with its jar, or null when it was loaded from a given class loader. */
	private final Map<JavaPlugin, File> jars = new LinkedHashMap<>();
	private final Map<JavaPlugin, ClassLoader> loaders = new LinkedHashMap<>();

	public ConsoleHost(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		this.server = new Server(out);
		Bukkit.setServer(server);
		Plugin vault = () -> "Vault";
		server.getPluginManager().addPlugin(vault);
		server.getServicesManager().register(Economy.class, economy, vault);
		new File(folder, "plugins").mkdirs();
	}

	public static void main(String[] args) throws Exception {
		ConsoleHost host = new ConsoleHost(new File(System.getProperty("user.dir")), System.out);
		host.loadJars();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && host.handle(line)) {
			// each line is handled in the loop's test
		}
		host.disableAll();
	}

	public void loadJars() throws Exception {
		File[] files = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(files);
		for (File jar : files) {
			load(jar, null);
		}
	}

	/**
	 * Loads and enables the plug-in whose plugin.yml the loader holds; a jar gets a class loader of
	 * its own.
	 */
	public JavaPlugin load(File jar, ClassLoader loader) throws Exception {
		if (jar != null) {
			loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		}
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description);
		server.getPluginManager().addPlugin(plugin);
		jars.put(plugin, jar);
		loaders.put(plugin, loader);
		out.println("Enabling " + plugin.getName() + " v" + description.getVersion());
		plugin.onEnable();
		return plugin;
	}

	public void disableAll() {
		for (JavaPlugin plugin : jars.keySet()) {
			out.println("Disabling " + plugin.getName());
			plugin.onDisable();
		}
	}

	/**
	 * Disables every plug-in, then loads each again and enables it; one from a jar gets a new class
	 * loader, so its static state starts afresh.
	 */
	public void reload() throws Exception {
		disableAll();
		Map<JavaPlugin, File> oldJars = new LinkedHashMap<>(jars);
		Map<JavaPlugin, ClassLoader> oldLoaders = new LinkedHashMap<>(loaders);
		jars.clear();
		loaders.clear();
		for (JavaPlugin plugin : oldJars.keySet()) {
			load(oldJars.get(plugin), oldLoaders.get(plugin));
		}
	}

	/**
	 * Handles one console line; false once the server should stop.
	 */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words.length > 1 && words[1].startsWith("/")) {
				runCommand(player(words[0]), words);
				return true;
			}
			switch (words[0]) {
			case "":
				break;
			case "join":
				server.addPlayer(words[1]);
				out.println(words[1] + " joined the game");
				break;
			case "op":
				player(words[1]).setOp(true);
				out.println(words[1] + " is now an op");
				break;
			case "give":
				Player player = player(words[1]);
				Material material = Material.matchMaterial(words[2]);
				if (material == null) {
					throw new IllegalArgumentException("no material named " + words[2]);
				}
				ItemStack item = new ItemStack(material, Integer.parseInt(words[3]));
				out.println("Gave " + item + " to " + player.getName());
				for (ItemStack left : player.getInventory().addItem(item).values()) {
					out.println("No room for " + left);
				}
				break;
			case "money":
				economy.setBalance(player(words[1]).getName(), Double.parseDouble(words[2]));
				out.println(words[1] + " has a balance of " + economy.getBalance(words[1]));
				break;
			case "tick":
				server.getScheduler().tick(Integer.parseInt(words[1]));
				break;
			case "look":
				look(player(words[1]));
				break;
			case "reload":
				reload();
				break;
			case "stop":
				return false;
			default:
				out.println("Unknown line. Use: join NAME, op NAME, give NAME MATERIAL AMOUNT, money NAME AMOUNT, NAME /command args, tick N, look NAME, reload, stop");
			}
		} catch (Exception e) {
			out.println("Console error: " + e);
		}
		return true;
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online, use: join " + name);
		}
		return player;
	}

	private void runCommand(Player player, String[] words) {
		String label = words[1].substring(1);
		String[] args = Arrays.copyOfRange(words, 2, words.length);
		for (JavaPlugin plugin : jars.keySet()) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null) {
				command.execute(player, label, args);
				return;
			}
		}
		player.sendMessage("Unknown command: /" + label);
	}

	private void look(Player player) {
		String name = player.getName();
		out.println(name + ": health " + player.getHealth() + "/" + player.getMaxHealth() + ", xp " + player.getTotalExperience()
				+ ", balance " + economy.getBalance(name));
		List<String> items = new ArrayList<>();
		for (ItemStack item : player.getInventory().getContents()) {
			if (item != null) {
				items.add(item.toString());
			}
		}
		out.println(name + " inventory: " + (items.isEmpty() ? "empty" : String.join(", ", items)));
		Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar == null) {
			out.println(name + " sidebar: none");
			return;
		}
		out.println(name + " sidebar: " + ChatColor.stripColor(sidebar.getDisplayName()));
		sidebar.getScores().forEach((entry, score) -> out.println("  " + ChatColor.stripColor(entry) + ": " + score));
	}
}

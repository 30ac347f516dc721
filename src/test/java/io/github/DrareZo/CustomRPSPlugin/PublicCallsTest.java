/*
 * Reaches the plug-in's running PluginProcess through the crps command's executor and calls its
 * remove, list and log methods directly. It checks what the players see in chat and what lands in
 * the profile and log files. Each test builds its own TestServer in a fresh temporary folder and
 * stops it at the end.
 */
package io.github.DrareZo.CustomRPSPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.DrareZo.TestServer;
import io.github.DrareZo.CustomRPSProcess.PluginProcess;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * PluginProcess's public calls that no command reaches, on the instance the plug-in runs.
 */
public class PublicCallsTest {
	@TempDir
	File folder;

	private PluginProcess process(TestServer server) {
		// The executor registered for crps is cast to CustomRPSPlugin to read its pluginProcess
		// field, so the calls act on the same instance the typed commands use.
		return ((CustomRPSPlugin) server.plugin.getCommand("crps").getExecutor()).pluginProcess;
	}

	@Test
	public void removeAllEmptiesMemoryAndFile() throws Exception {
		TestServer server = new TestServer(folder, "join alice", "alice /ctype add dirt", "alice /ctype add stone");
		Player alice = Bukkit.getPlayer("alice");
		// Both removals must report true; with && the game-setting removal runs only if the
		// custom-type removal succeeded.
		assertTrue(process(server).processRemoveAllCustomType(alice) && process(server).processRemoveAllGameSetting(alice));
		assertTrue(server.type("alice /ctype", "alice /ccode").contains("There are no custom types.\n[alice] There are no game codes."));
		String profile = server.file("plugins/CustomRSP/ProfileConfig.xml");
		// The file is checked as well as the chat, so a removal that cleared only memory fails
		// here; the message prints the whole profile.
		assertFalse(profile.contains("<CustomType ") || profile.contains("<GameSetting "), profile);
		server.stop();
	}

	@Test
	public void listsAndLogMessage() throws Exception {
		TestServer server = new TestServer(folder, "join alice", "join bob", "join carol");
		Player bob = Bukkit.getPlayer("bob");
		// bob starts one game with alice, so each listing below shows that single game and carol
		// is in none.
		server.type("bob /cstart rps alice");
		process(server).listAllGames(bob);
		process(server).listAllGamesForPlayer(Bukkit.getPlayer("carol"));
		process(server).listAllGamesForPlayer(bob);
		process(server).logCustomRSPMessage(bob, "hello");
		assertEquals("[bob] -------- All active games  -----------\n"
				+ "[bob] Game name: bob, with the game code of: rps\n"
				+ "[bob] Use '/cstart <GameName>' for more game info.\n"
				+ "[carol] Sorry you aren't listed in any active games, to make a move.\n"
				+ "[bob] The games you are listed in are:\n"
				+ "[bob] Game name: bob, with the game code of: rps\n"
				+ "[bob] Message ,hello. logged\n", server.type());
		assertTrue(server.file("plugins/CustomRSP/CustomRPSLog.log").contains("INFO: bob Message: hello"));
		server.stop();
	}
}

/*
 * Runs the plugin in a simulated server to check its first start, its help and usage answers,
 * permissions, and what a reload does to running games and to the log file.
 */
package io.github.DrareZo.CustomRPSPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.DrareZo.TestServer;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CustomRPSTest {
	@TempDir
	File folder;

	@Test
	public void startWritesTheDefaultProfileAndAnswers() throws Exception {
		TestServer server = new TestServer(folder, "join alice");
		String profile = server.file("plugins/CustomRSP/ProfileConfig.xml");
		// The first start writes a default profile, here with the heart bid off and a heart amount
		// of 5.
		assertTrue(profile.contains("<Value BHeart=\"false\"/><Number BHeart=\"5\"/>"), profile);
		assertTrue(profile.contains("<Setting Log=\"true\"/>") && profile.contains("GSetting=\"(rps)/(rock,scissors)"), profile);
		assertTrue(server.type("alice /crps").contains("[alice] CustomRPS was designed and developed by: ExampleDev."));
		assertTrue(server.file("plugins/CustomRSP/CustomRPSLog.log").contains("PluginProcess: OnEnable:"));
		server.stop();
	}

	@Test
	public void helpIsTheLastWordOfEveryCommand() throws Exception {
		TestServer server = new TestServer(folder, "join alice", "op alice");
		for (String command : new String[] { "crps", "cstart", "cmove", "cstatus", "cignore", "ctype", "ccode", "cset", "ctoggle", "clog" }) {
			// "x help" shows that the last word chooses help, whatever comes before it.
			String out = server.type("alice /" + command + " x help");
			assertTrue(out.startsWith("[alice] -------- Help " + command + ":"), out);
		}
		assertTrue(server.type("alice /ccode help").contains("/ccode add FullCode:"));
		// bob is not an operator, so his /ccode help leaves out the add line that alice sees.
		server.type("join bob");
		assertTrue(!server.type("bob /ccode help").contains("/ccode add FullCode:"));
		server.stop();
	}

	@Test
	public void usageTextAndPermission() throws Exception {
		TestServer server = new TestServer(folder, "join bob");
		// An extra argument gets the usage line as the answer.
		assertEquals("[bob] /cstatus [GameName|Plugin]\n", server.type("bob /cstatus a b"));
		assertEquals("[bob] /ctoggle timer|menu\n", server.type("bob /ctoggle"));
		assertEquals("[bob] You do not have permission to use /cset.\n", server.type("bob /cset xp true"));
		// The refused /cset leaves BXp in the profile as it was.
		assertTrue(server.file("plugins/CustomRSP/ProfileConfig.xml").contains("BXp=\"false\""));
		server.stop();
	}

	@Test
	public void reloadStopsTheGamesAndStartsClean() throws Exception {
		// alice has moved and bob is still waiting when the reload comes.
		TestServer server = new TestServer(folder, "join alice", "join bob", "alice /cstart rps all", "alice /cmove rock");
		String out = server.type("reload");
		// The stop message reaches both the player who moved and the one waiting, because the
		// stopped game keeps both lists of players.
		assertTrue(out.contains("[alice] The game alice was stopped.") && out.contains("[bob] The game alice was stopped."), out);
		assertTrue(server.type("alice /cstatus").contains("There are no active games"));
		// The first log file was released, so the second enable writes to it again, once.
		String log = server.file("plugins/CustomRSP/CustomRPSLog.log");
		// Splitting and subtracting one counts occurrences: two enables append to the same file,
		// while the later status reply is written only once.
		assertEquals(2, log.split("Plugin Enable").length - 1);
		assertEquals(1, log.split("There are no active games").length - 1);
		assertTrue(log.contains("INFO: GameName: alice, Was stopped."), log);
		server.stop();
	}
}

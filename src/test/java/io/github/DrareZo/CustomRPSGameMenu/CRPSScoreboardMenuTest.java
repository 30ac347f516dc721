/*
 * Drives a simulated server through a game with the score menu on. It checks a player's sidebar as
 * the game goes from waiting to results to none.
 */
package io.github.DrareZo.CustomRPSGameMenu;

import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.DrareZo.TestServer;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A game's sidebar, as the players see it with the menu on.
 */
public class CRPSScoreboardMenuTest {
	@TempDir
	File folder;

	private void assertHas(String out, String expected) {
		assertTrue(out.contains(expected), expected + " in " + out);
	}

	@Test
	public void sidebarFollowsTheGame() throws Exception {
		TestServer server = new TestServer(folder, "join alice", "join bob", "join carol", "alice /cstart rps all");
		// This game started before /ctoggle menu, so it shows no sidebar.
		assertHas(server.type("look bob"), "bob sidebar: none");
		server.type("alice /ctoggle menu", "alice /ctoggle timer", "alice /cstart rps bob-carol", "alice /cmove alice0 rock", "tick 40");
		// alice has moved (1), while bob and carol still wait (0).
		assertHas(server.type("look carol"), "carol sidebar: alice0\n  Moved: 1\n  bob: 0\n  carol: 0\n  alice: 1\n  Time left: 178\n");
		// Declining takes carol's sidebar away at once.
		assertHas(server.type("carol /cmove alice0 decline", "look carol"), "carol sidebar: none");
		server.type("bob /cmove alice0 scissors");
		assertHas(server.type("tick 399", "look bob"), "bob sidebar: alice0 results\n  alice won: 1\n  bob lost: 0\n");
		// One more tick ends the results, and the players return to the main scoreboard.
		assertHas(server.type("tick 1", "look bob"), "bob sidebar: none");
		server.stop();
	}
}

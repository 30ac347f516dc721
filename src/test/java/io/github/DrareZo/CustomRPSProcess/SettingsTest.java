/*
 * Checks each setting command through typed lines and through the saved profile: custom bid types,
 * game codes, server bid values, toggles, the log, the ignore list and the plugin status listing.
 * A last test checks that these changes are read back after a restart. Reading the file with
 * TestServer.file confirms that a command changed the disk as well as the chat output.
 */
package io.github.DrareZo.CustomRPSProcess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.DrareZo.TestServer;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The setting commands, typed by players in the stand-in server.
 */
public class SettingsTest {
	/**
	 * Relative to the test's server folder; the setting commands below write their changes into
	 * this file.
	 */
	private static final String PROFILE = "plugins/CustomRSP/ProfileConfig.xml";
	@TempDir
	File folder;

	@Test
	public void customTypes() throws Exception {
		TestServer server = new TestServer(folder, "join alice");
		assertEquals("[alice] There are no custom types.\n", server.type("alice /ctype"));
		// The material name is upper-cased, so diamond is stored and listed as DIAMOND.
		assertTrue(server.type("alice /ctype add diamond").contains("The material DIAMOND has being added"));
		assertTrue(server.file(PROFILE).contains("<CustomType BType=\"DIAMOND\"/>"));
		assertTrue(server.type("alice /ctype").contains("[alice] -> DIAMOND"));
		// A name that is not a Material is refused before anything is stored.
		assertTrue(server.type("alice /ctype add notamaterial").startsWith("[alice] The material 'notamaterial' was not found."));
		assertTrue(server.type("alice /ctype remove emerald").contains("EMERALD wan not found."));
		assertTrue(server.type("alice /ctype remove diamond").contains("The custom type DIAMOND was removed."));
		// Removing the type also deletes its CustomType entry from the file.
		assertFalse(server.file(PROFILE).contains("DIAMOND"));
		server.stop();
	}

	@Test
	public void gameCodes() throws Exception {
		TestServer server = new TestServer(folder, "join alice", "op alice", "join bob");
		String out = server.type("alice /ccode");
		// Both default codes are listed with each move followed by the moves it beats; bigbang is
		// listed in lower case.
		assertTrue(out.contains("Game Code: rps\n[alice] -> rock > scissors\n") && out.contains("Game Code: bigbang\n[alice] -> scissors > paper, lizard\n"), out);
		// A code is (name)/ followed by groups joined by -, each group a move and then the moves
		// it beats.
		assertTrue(server.type("alice /ccode add (duel)/(fire,ice)-(ice,water)-(water,fire)").contains("has being added"));
		assertTrue(server.type("alice /ccode").contains("Game Code: duel\n[alice] -> fire > ice\n"));
		// A single group holding one move has no beaten move and is refused with the expected
		// form.
		assertTrue(server.type("alice /ccode add (duel)/(fire)").contains("must have the form"));
		server.type("alice /ccode add (xpfight)/(fire,ice)-(ice,water)-(water,fire)");
		// A code named xpfight still starts as an ordinary game code.
		assertTrue(server.type("alice /cstart xpfight bob-alice").contains("[bob] Game code name: xpfight\n"));
		// bob, who is not an operator, gets only the usage line, so duel is still there for alice
		// to remove next.
		assertEquals("[bob] /ccode [add FullCode|remove CodeName]\n", server.type("bob /ccode remove duel"));
		// The removal echoes the full code, and the file's BigBang entry, stored in a different
		// case, goes too.
		assertTrue(server.type("alice /ccode remove duel", "alice /ccode remove bigbang").contains("(bigbang)/(scissors,paper,lizard)"));
		assertFalse(server.file(PROFILE).contains("duel") || server.file(PROFILE).contains("BigBang"));
		assertFalse(server.type("alice /ccode").contains("bigbang"));
		server.stop();
	}

	@Test
	public void serverBids() throws Exception {
		TestServer server = new TestServer(folder, "join alice", "op alice");
		String out = server.type("alice /cset death true", "alice /cset gruesome true", "alice /cset heart true", "alice /cset xp true",
				"alice /cset heart = 2", "alice /cset money = 7.5", "alice /cset xp = 3", "alice /cset heart false");
		// heart is enabled and then set false, so its Value is false while its Number keeps 2.
		// money was never enabled here but still stores 7.5. The attributes are written in the
		// order heart, xp, death, gruesome, money.
		assertTrue(out.contains("Bid type death is set to true") && out.contains("Bid type hearts is set to false"), out);
		assertTrue(server.file(PROFILE).contains("<Value BHeart=\"false\"/><Number BHeart=\"2\"/><Value BXp=\"true\"/><Number BXp=\"3\"/>"
				+ "<Value BDeath=\"true\"/><Value BGruesomeDeath=\"true\"/><Value BMoney=\"false\"/><Number BMoney=\"7.5\"/>"));
		// A value that is not true or false is refused and followed by the /cset usage line.
		assertTrue(server.type("alice /cset xp maybe").startsWith("[alice] The value 'maybe' must be true or false.\n[alice] /cset"));
		assertTrue(server.type("alice /cset xp = ten").startsWith("[alice] The value 'ten' must be a number."));
		// A valid value prints one confirmation line and nothing else.
		assertEquals("[alice] Bid type money is set to true\n", server.type("alice /cset money true"));
		server.stop();
	}

	@Test
	public void togglesAndLog() throws Exception {
		TestServer server = new TestServer(folder, "join alice");
		// Each /ctoggle flips its setting, so the second timer toggle below turns it off again.
		assertTrue(server.type("alice /ctoggle timer", "alice /ctoggle menu").contains("The game score menu has been enabled."));
		assertTrue(server.type("alice /ctoggle timer").contains("The game timer has been disabled."));
		// Menu and Timer are both stored as Setting attributes, in that order.
		assertTrue(server.file(PROFILE).contains("<Setting Menu=\"true\"/><Setting Timer=\"false\"/>"));
		server.type("alice /clog false", "alice /cignore who", "alice /clog true", "alice /cstatus");
		String log = server.file("plugins/CustomRSP/CustomRPSLog.log");
		// The log keeps the line reporting that logging was turned off and the status typed after
		// it was turned back on, but not the ignore list shown in between.
		assertTrue(log.contains("Logger is set to false") && log.contains("There are no active games"), log);
		assertFalse(log.contains("Ignore List"), log);
		server.stop();
	}

	@Test
	public void pluginStatus() throws Exception {
		TestServer server = new TestServer(folder, "join alice", "op alice", "join bob", "alice /ctype add stone", "alice /cset xp true",
				"alice /ctoggle timer", "alice /cignore", "alice /cstart rps bob");
		String out = server.type("alice /cstatus plugin");
		// Bid values not set here show the default 5.0, and xp is true because it was enabled.
		for (String line : new String[] { "The number of game codes: 2", "The number of custom types: 1", "-> xp: true, with value: 5.0",
				"-> money: false, with value: 5.0", "-> heart: false, with value: 5.0", "-> death: false", "-> gruesome: false",
				"Players to ignore: 1", "Game timer: true, running: true", "Game menu: false", "Game logger: true", "Active games: 1" }) {
			assertTrue(out.contains("[alice] " + line + "\n"), line + " in " + out);
		}
		server.stop();
	}

	@Test
	public void ignoreList() throws Exception {
		TestServer server = new TestServer(folder, "join alice", "join bob");
		assertEquals("[bob] You have been added to the ignore list!\n", server.type("bob /cignore"));
		assertTrue(server.type("alice /cignore who").endsWith("[alice] ->: bob\n"));
		assertEquals("[bob] You have been removed from the ignore list!\n", server.type("bob /cignore"));
		assertTrue(server.type("alice /cignore who").contains("There are no players on the ignore list."));
		server.stop();
	}

	@Test
	public void changesStandAfterARestart() throws Exception {
		TestServer server = new TestServer(folder, "join alice", "op alice", "alice /ctype add diamond", "alice /ccode remove rps",
				"alice /cset money true", "alice /cset heart = 3", "alice /ctoggle menu", "alice /clog false", "alice /cignore");
		server.stop();
		server = new TestServer(folder, "join alice");
		String out = server.type("alice /cstatus plugin", "alice /ctype");
		// Removing rps leaves one game code. heart keeps its value 3 while staying false, and the
		// ignore list comes back empty although alice had added herself.
		for (String line : new String[] { "game codes: 1", "custom types: 1", "money: true", "heart: false, with value: 3.0", "menu: true",
				"logger: false", "Players to ignore: 0", "-> DIAMOND" }) {
			assertTrue(out.contains(line), line + " in " + out);
		}
		server.stop();
	}
}

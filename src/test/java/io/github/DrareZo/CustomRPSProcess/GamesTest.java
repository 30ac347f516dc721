/*
 * Drives whole games through typed commands. /cstart creates a game and sends its moves to the
 * players, /cmove records a move or a decline, and a game ends when nobody is left to move, paying
 * out the bids, or is stopped by a decline, the timer or a reload. Each test starts a TestServer
 * with the shared PLAYERS lines and types commands in order, since later lines depend on games
 * that earlier ones created. The returned chat text is then matched line by line.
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
 * Games started, played and ended by players in the stand-in server.
 */
public class GamesTest {
	/**
	 * alice is the only operator; every settings change in these tests is typed as alice.
	 */
	private static final String[] PLAYERS = { "join alice", "op alice", "join bob", "join carol" };
	@TempDir
	File folder;

	/**
	 * Each expected line must be followed by a newline, so text that is only the start of a longer
	 * printed line does not match; a failure prints the whole output.
	 */
	private void assertHas(String out, String... lines) {
		for (String line : lines) {
			assertTrue(out.contains(line + "\n"), line + " in " + out);
		}
	}

	@Test
	public void startInvitesAndStatus() throws Exception {
		TestServer server = new TestServer(folder, PLAYERS);
		String out = server.type("alice /cstart rps all");
		assertHas(out, "[carol] Game name: alice", "[bob] Game code name: rps", "[carol] -> paper > rock", "[alice] -> scissors > paper");
		// Code names match without regard to case: BigBang starts the bigbang code, whose moves
		// include spock.
		assertHas(server.type("bob /cstart BigBang alice-carol"), "[carol] Game name: bob", "[alice] -> spock > scissors, rock");
		// bob already owns a game named bob, so this second game gets another name, bob0, as the
		// status check below shows.
		assertFalse(server.type("bob /cstart bigbang alice-carol").contains("[bob] Game name: bob\n"));
		server.type("alice /cmove alice rock");
		// alice moved in game alice but not yet in game bob, and the status reports each game
		// separately.
		assertHas(server.type("alice /cstatus"), "[alice] Game: alice, code: rps, did move: true", "[alice] Game: bob, code: bigbang, did move: false");
		// bob0 holds bob and his two invitees, alice and carol, and none of them has moved, so 3
		// are waiting.
		assertHas(server.type("carol /cstatus bob0"), "[carol] Game code name: bigbang", "[carol] Waiting for players to move: 3");
		assertHas(server.type("alice /cstart duel all"), "[alice] The game code duel was not found, see /ccode.");
		server.type("join dave");
		// Inviting only himself leaves dave as the single player, below the two a game needs.
		assertHas(server.type("dave /cstart rps dave"), "[dave] A game needs at least two players.");
		assertHas(server.type("dave /cstart rps bobb"), "[dave] The player bobb is not online.");
		// After the player list only a bid is expected, so 'blue' is refused.
		assertHas(server.type("dave /cstart rps all blue"), "[dave] CRPS Error: unknown command value: 'blue', ");
		assertHas(server.type("dave /cstatus nogame"), "[dave] The game with the name of nogame, wasn't found.");
		// Games dave0 and dave are listed in that order when a new dave is named.
		server.type("dave /cstart rps alice-dave", "dave /cstart rps alice-dave", "dave /cmove dave decline", "dave /cstart rps alice-dave");
		// dave0 is still running and the previous start reused the freed name dave, so this start
		// takes dave1.
		assertHas(server.type("dave /cstart rps alice-dave"), "[dave] Game name: dave1");
		server.stop();
	}

	@Test
	public void movesEndTheGame() throws Exception {
		TestServer server = new TestServer(folder, PLAYERS);
		server.type("alice /cstart rps all", "bob /cstart rps alice-bob");
		// carol is only in game alice, so she may omit the game name; lizard is not an rps move.
		assertHas(server.type("carol /cmove lizard"), "[carol] The move lizard is not a move of the game alice.");
		// alice is in both game alice and game bob, so she must name the game.
		assertHas(server.type("alice /cmove rock"), "[alice] You are in 2 games, use /cmove <GameName> <move|decline>.");
		assertHas(server.type("alice /cmove nogame rock"), "[alice] The game with the name nogame was not found.");
		// Rock is accepted although the case differs. bob's decline stops his two-player game, and
		// alice is told it was stopped.
		assertHas(server.type("alice /cmove alice Rock", "bob /cmove bob decline"), "[alice] You have made your move.",
				"[bob] You have declined the game: bob", "[alice] The game bob was stopped.");
		String out = server.type("bob /cmove paper", "carol /cmove scissors");
		// Rock, paper and scissors are each played once, so all three players are named winners.
		assertHas(out, "[carol] -------- Game over: alice ------------", "[bob] Moves: alice: rock, bob: paper, carol: scissors",
				"[alice] Winners: alice, bob, carol");
		// Both games have now ended, so the status shows the start usage line instead of a list.
		assertHas(server.type("alice /cstatus"), "[alice] There are no active games on this server, start one with: "
				+ "/cstart <GameCodeName> <Player-Player-|All> <BidType(Amount)> <ServerBid>");
		server.stop();
	}

	@Test
	public void declineLeavingNobodyWaitingEndsTheGame() throws Exception {
		TestServer server = new TestServer(folder, PLAYERS);
		String out = server.type("alice /cstart rps all", "alice /cmove rock", "bob /cmove paper", "carol /cmove decline");
		// carol declines after alice and bob have moved, so nobody is left waiting. The game ends
		// on bob's paper against alice's rock, and the decliner gets no result line.
		assertHas(out, "[carol] You have declined the game: alice", "[alice] Winners: bob");
		assertFalse(out.contains("[carol] Winners"));
		server.stop();
	}

	@Test
	public void itemBidsArePaidToTheWinners() throws Exception {
		TestServer server = new TestServer(folder, PLAYERS);
		// alice's 2304 diamonds are 36 full stacks of 64, which is what leaves no room for her
		// winnings later.
		server.type("alice /ctype add diamond", "give alice diamond 2304", "give bob diamond 5", "give carol diamond 4", "alice /cstart rps all diamond(5)");
		// carol holds 4, one short of the bid of 5.
		assertHas(server.type("carol /cmove rock"), "[carol] You don't have 5 DIAMOND in your inventory.");
		server.type("give carol diamond 1", "alice /cmove rock", "bob /cmove rock");
		// The first look shows bob's 5 diamonds already taken as his bid before the game ends.
		String out = server.type("look bob", "carol /cmove scissors", "look bob", "look carol");
		// A pot of 15 shared by two winners gives 7 each; alice's full inventory drops hers but 5.
		assertHas(out, "bob inventory: empty", "[alice] Drop: + 2 DIAMOND", "[alice] Inventory: + 5 DIAMOND", "[bob] Inventory: + 7 DIAMOND",
				"bob inventory: 7 DIAMOND", "carol inventory: empty");
		// The 2 diamonds that do not fit are dropped into the world, which prints where they fell.
		assertTrue(out.contains("[world] 2 DIAMOND dropped at 0.0, 65.62, 0.0"), out);
		server.stop();
	}

	@Test
	public void serverBidsAtTheEnd() throws Exception {
		TestServer server = new TestServer(folder, PLAYERS);
		// Before /cset enables it, the heart server bid is refused, and the error names it as
		// 'bheart'.
		assertHas(server.type("alice /cstart rps bob heart"), "[alice] CRPS Error: unknown command value: 'bheart', ");
		server.type("alice /cset heart true", "alice /cset xp true", "alice /cset death true", "alice /cset gruesome true",
				"alice /cset money true", "alice /cset xp = 3", "money alice 100", "money bob 100");
		String out = "";
		// In each game alice's rock beats bob's scissors, so each server bid in turn is applied
		// between loser bob and winner alice.
		for (String bid : new String[] { "heart", "xp", "money", "death", "gruesome" }) {
			out += server.type("alice /cstart rps bob " + bid, "alice /cmove rock", "bob /cmove scissors", "look alice", "look bob");
		}
		// With the default value 5, heart leaves bob at 10 of 20 health. xp, set to 3, gives alice
		// 3. money moves 5.0 from bob's 100 to alice.
		assertHas(out, "bob: health 10.0/20.0, xp 0, balance 100.0", "alice: health 20.0/20.0, xp 3, balance 100.0",
				"[bob] Account: - 5.0", "alice: health 20.0/20.0, xp 3, balance 105.0", "bob: health 10.0/20.0, xp 0, balance 95.0",
				"[world] bob died", "[world] lightning strikes at 10.0, 64.0, 0.0");
		// The death and gruesome bids kill only the loser.
		assertFalse(out.contains("alice died"));
		// This time bob's scissors beat alice's paper, so the xp bid moves alice's 3 xp to bob.
		out = server.type("alice /cstart rps bob xp", "alice /cmove paper", "bob /cmove scissors", "look alice", "look bob");
		assertHas(out, "alice: health 20.0/20.0, xp 0, balance 105.0", "bob: health 20.0/20.0, xp 3, balance 95.0");
		server.stop();
	}

	@Test
	public void timerEndsOrStopsTheGames() throws Exception {
		TestServer server = new TestServer(folder, PLAYERS);
		// With the timer on, game alice has two movers and bob missing, while game bob has only
		// bob's move, with his 1 dirt bid.
		server.type("alice /ctype add dirt", "give bob dirt 1", "alice /ctoggle timer", "alice /cstart rps all", "alice /cmove rock",
				"carol /cmove paper", "bob /cstart rps alice-bob dirt(1)", "bob /cmove bob rock", "tick 3600");
		// After 3600 ticks game bob's timer reads 0, yet the game is still active; the next ticks
		// end it.
		assertHas(server.type("bob /cstatus bob"), "[bob] Game timer: 0");
		String out = server.type("tick 20", "look bob");
		// Game alice is scored between its two movers, carol's paper beating alice's rock. Game
		// bob, with one mover, is stopped and bob gets his dirt back.
		assertHas(out, "[alice] Winners: carol", "[bob] Inventory: + 1 DIRT", "[bob] The game bob was stopped.", "bob inventory: 1 DIRT");
		// With no game left the timer stays enabled but is not running.
		assertHas(server.type("alice /cstatus plugin"), "[alice] Game timer: true, running: false");
		server.stop();
	}

	@Test
	public void reloadReturnsTheBids() throws Exception {
		TestServer server = new TestServer(folder, PLAYERS);
		// abob's name ends with bob's, and abob bids first.
		server.type("join abob", "alice /ctype add dirt", "give bob dirt 3", "give abob dirt 2", "bob /cstart rps all dirt(2)", "abob /cmove rock", "bob /cmove rock");
		// Each bidder gets back exactly the 2 dirt he bid, and bob ends with his full 3, so abob's
		// bid was not credited to bob.
		assertHas(server.type("reload", "look bob"), "[bob] Inventory: + 2 DIRT", "[abob] Inventory: + 2 DIRT", "[carol] The game bob was stopped.", "bob inventory: 3 DIRT");
		server.stop();
	}
}

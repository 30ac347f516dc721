/*
 * Calls GameHandlerGen.getNewGameCode and MoveVerifier.getIsPlayerMoveValid directly on data built
 * in the test, with no server, to check how a start line and a move line are parsed. It also
 * checks which inputs each method refuses. Each refused case uses a fresh generator or verifier
 * and checks its error text.
 */
package io.github.DrareZo.CustomRPSProcess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.DrareZo.CustomRPSDataVerifier.MoveVerifier;
import io.github.DrareZo.CustomRPSSysyemData.CRPSGame;
import io.github.DrareZo.CustomRPSSysyemData.CRPSProfileData;
import io.github.DrareZo.CustomRPSSysyemData.GameData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/**
 * The start command's branches, through GameHandlerGen's unit entry, and the move checks.
 */
public class StartAndMoveRulesTest {

	/**
	 * One code, rps; DIAMOND as a custom type; the xp server bid enabled with value 3; eve
	 * ignored. The start cases below rely on each of these.
	 */
	private CRPSProfileData profile() {
		CRPSProfileData profile = new CRPSProfileData();
		profile.addGameSetting("(rps)/(rock,scissors)-(paper,rock)-(scissors,paper)");
		profile.addCustomType("DIAMOND");
		profile.setBXp(true);
		profile.setBXpValue("3");
		profile.playerToIgnore("eve");
		return profile;
	}

	@Test
	public void startCommandBranches() {
		GameHandlerGen gen = new GameHandlerGen();
		// The code name matches in any case, and the starter is stored as "sender", first in the
		// player list.
		assertTrue(gen.getNewGameCode(profile(), "RPS bob-carol diamond(5) bxp", true));
		GameData game = gen.getGameData();
		assertEquals(Arrays.asList("sender", "bob", "carol"), game.getGamePlayers());
		// The stored code drops the (rps)/ prefix and the parentheses around each group.
		assertEquals("rock,scissors-paper,rock-scissors,paper", game.getGameCode());
		// diamond(5) becomes DIAMOND and 5, and bxp selects the xp server bid, whose profile value
		// 3 reads back as 3.0.
		assertEquals("DIAMOND 5 BXp 3.0", game.getBidType() + " " + game.getBidAmount() + " " + game.getExtraSettings() + " " + game.getServerBid());
		// Order matters: a server bid after the item bid is accepted but not before it. bheart is
		// refused while the profile enables only xp.
		String[][] refused = { { "rps", "Use /crps <gameName>" }, { "duel bob", "The game code duel was not found" },
				{ "rps all", "A game needs at least two players." }, { "rps bob-eve", "The player eve is on the ignore list." },
				{ "rps bob emerald(2)", "unknown command value: 'emerald(2)'" }, { "rps bob diamond(5) bheart", "unknown command value: 'bheart'" },
				{ "rps bob bxp diamond(5)", "unknown command value: 'bxp'" } };
		for (String[] start : refused) {
			gen = new GameHandlerGen();
			assertFalse(gen.getNewGameCode(profile(), start[0], true), start[0]);
			assertTrue(gen.getErrorCode().contains(start[1]), gen.getErrorCode());
		}
	}

	@Test
	public void moveChecks() {
		List<CRPSGame> games = new ArrayList<CRPSGame>();
		for (String name : new String[] { "g1", "g2" }) {
			GameData data = new GameData();
			data.setGameName(name);
			data.setGameCode("(rock,scissors)-(paper,rock)-(scissors,paper)");
			// ann is in both games; bob is only in g1 and cat only in g2.
			data.setGamePlayers(new ArrayList<String>(name.equals("g1") ? Arrays.asList("ann", "bob") : Arrays.asList("ann", "cat")));
			games.add(new CRPSGame(data, null, false, Logger.getAnonymousLogger()));
		}
		MoveVerifier verifier = new MoveVerifier(games);
		// bob is in one game, so his move needs no game name, and Paper matches paper regardless
		// of case.
		assertTrue(verifier.getIsPlayerMoveValid("bob", "Paper") && !verifier.getisInSecondGame() && verifier.getGameName().equals("g1"));
		verifier = new MoveVerifier(games);
		// getisInSecondGame is false when the move lands in g1 and true for g2, the second game in
		// the list.
		assertTrue(verifier.getIsPlayerMoveValid("ann", "g2 decline") && verifier.didPlayerDecline() && verifier.getisInSecondGame());
		// A move line of three words, as in "g1 rock now", gets the usage message.
		String[][] refused = { { "ann", "rock", "You are in 2 games" }, { "dan", "rock", "You are not waiting to move in any game." },
				{ "bob", "g3 rock", "The game with the name g3 was not found." }, { "bob", "lizard", "not a move of the game g1" },
				{ "bob", "g1 rock now", "Use /cmove" } };
		for (String[] move : refused) {
			verifier = new MoveVerifier(games);
			assertFalse(verifier.getIsPlayerMoveValid(move[0], move[1]), move[1]);
			assertTrue(verifier.getErrorCode().contains(move[2]), verifier.getErrorCode());
		}
	}
}

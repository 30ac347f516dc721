/*
 * Feeds CRPSEndGame one move per player and reads back the players not marked as losers. With
 * nunit set, the scoring runs without a server.
 */
package io.github.DrareZo.CustomRPSEndGame;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.DrareZo.CustomRPSSysyemData.CRPSResult;
import io.github.DrareZo.CustomRPSSysyemData.GameData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/**
 * Scoring an ended game from its code.
 */
public class CRPSEndGameTest {

	/**
	 * The winners, for players and moves given as "name move".
	 */
	private List<String> winners(String code, String... playerMoves) {
		GameData gameData = new GameData();
		gameData.setGameCode(code);
		// A null plugin is enough because nunit keeps sendMessageToPlayers from touching the
		// server.
		CRPSEndGame endGame = new CRPSEndGame(gameData, null, Logger.getAnonymousLogger(), true);
		HashMap<String, String> moves = new HashMap<String, String>();
		List<String> players = new ArrayList<String>();
		// Each argument splits on its space into a name and a move; players keep argument order,
		// which is also the order of the results.
		for (String playerMove : playerMoves) {
			players.add(playerMove.split(" ")[0]);
			moves.put(playerMove.split(" ")[0], playerMove.split(" ")[1]);
		}
		endGame.processEndGame(players, moves);
		List<String> winners = new ArrayList<String>();
		for (CRPSResult result : endGame.getResults()) {
			if (!result.isKill()) {
				winners.add(result.getPlayerName());
			}
		}
		return winners;
	}

	@Test
	public void theBestScoresWin() {
		String rps = "(rock,scissors)-(paper,rock)-(scissors,paper)";
		// Paper beats rock, so b scores +1 and a scores -1.
		assertEquals(Arrays.asList("b"), winners(rps, "a rock", "b paper"));
		assertEquals(Arrays.asList("a"), winners(rps, "a scissors", "b paper"));
		assertEquals(Arrays.asList("a", "b"), winners(rps, "a rock", "b rock"));
		// Each move beats one and loses to one, so all three score 0 and share the best.
		assertEquals(Arrays.asList("a", "b", "c"), winners(rps, "a rock", "b paper", "c scissors"));
		// Each rock scores +1 against c's scissors and 0 against the other rock; c scores -2.
		assertEquals(Arrays.asList("a", "b"), winners(rps, "a rock", "b rock", "c scissors"));
		// In bigbang, rock beats scissors and lizard; spock beats scissors and rock.
		String bigbang = "(scissors,paper,lizard)-(paper,rock,spock)-(rock,scissors,lizard)-(lizard,spock,paper)-(spock,scissors,rock)";
		// Rock gets +1 against scissors and -1 against spock, for 0; scissors loses to both, for
		// -2; spock beats both, for +2.
		assertEquals(Arrays.asList("c"), winners(bigbang, "a rock", "b scissors", "c spock"));
	}
}

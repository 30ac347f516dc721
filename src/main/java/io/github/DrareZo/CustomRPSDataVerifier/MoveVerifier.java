/*
 * Decides whether a /cmove argument is a legal move for the sender, finding the game either as the
 * only one the sender waits in or by the name given first. getIsPlayerMoveValid records the game
 * name, the decline flag and the second-game flag as it goes, and the getters report them
 * afterwards. A refusal leaves its reason for getErrorCode. The game list is held by reference, so
 * games added to it later are seen.
 */
package io.github.DrareZo.CustomRPSDataVerifier;

import io.github.DrareZo.CustomRPSSysyemData.CRPSGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a move: "move" when the sender waits in one game, or "gameName move". A move is the first
 * word of a group of the game's code, or "decline".
 */
public class MoveVerifier {
	private List<CRPSGame> games;
	private String errorCode = "";
	private String gameName;
	/**
	 * Only ever set to true, by a two-word command.
	 */
	private boolean isInSecondGame = false;
	private boolean didDecline = false;

	public MoveVerifier(List<CRPSGame> games) {
		this.games = games;
	}

	public boolean getIsPlayerMoveValid(String sender, String args) {
		// Splitting on single spaces means "alice0  rock", with two spaces, gives three words and
		// falls to the usage error.
		String[] words = args.trim().split(" ");
		CRPSGame game = null;
		if (words.length == 1) {
			List<CRPSGame> waiting = new ArrayList<CRPSGame>();
			// With exactly one game where the sender is waiting, the game is implied, so a bare
			// "rock" is enough.
			for (CRPSGame loadedGame : games) {
				if (loadedGame.isPlayerInGame(sender)) {
					waiting.add(loadedGame);
				}
			}
			if (waiting.isEmpty()) {
				errorCode = "You are not waiting to move in any game.";
				return false;
			}
			if (waiting.size() > 1) {
				errorCode = "You are in " + waiting.size() + " games, use /cmove <GameName> <move|decline>.";
				return false;
			}
			game = waiting.get(0);
		} else if (words.length == 2) {
			isInSecondGame = true;
			// The scan does not stop at a match, so if names repeat, the last one wins; the
			// compare is case-sensitive.
			for (CRPSGame loadedGame : games) {
				if (loadedGame.getGameName().equals(words[0])) {
					game = loadedGame;
				}
			}
			if (game == null) {
				errorCode = "The game with the name " + words[0] + " was not found.";
				return false;
			}
		} else {
			errorCode = "Use /cmove <move|decline> or /cmove <GameName> <move|decline>.";
			return false;
		}
		gameName = game.getGameName();
		// Lower-casing lets "Rock" match a code move "rock", and "DECLINE" counts as a decline.
		String move = words[words.length - 1].toLowerCase();
		didDecline = move.equals("decline");
		if (didDecline) {
			return true;
		}
		// Only the text before the first comma of each dash-separated group counts as a move.
		for (String group : game.getGameCode().split("-")) {
			if (group.split(",")[0].equals(move)) {
				return true;
			}
		}
		errorCode = "The move " + move + " is not a move of the game " + gameName + ".";
		return false;
	}

	/**
	 * Meaningful only after a call got past the game lookup; earlier refusals leave the previous
	 * value.
	 */
	public boolean didPlayerDecline() {
		return didDecline;
	}

	public boolean getisInSecondGame() {
		return isInSecondGame;
	}

	public String getGameName() {
		return gameName;
	}

	public String getErrorCode() {
		return errorCode;
	}
}

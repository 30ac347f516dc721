package io.github.DrareZo.CustomRPSGameMenu;

import io.github.DrareZo.CustomRPSSysyemData.CRPSResult;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A game's sidebar: its players with 1 for a move made and 0 for one awaited, the countdown, then
 * the results. Nothing is shown unless the score menu setting is on.
 */
public class CRPSScoreboardMenu {
	private boolean scoreMenu = false;
	private String gameName;
	private Scoreboard board;
	private Objective objective;
	private List<String> players = new ArrayList<String>();

	public void makeNewScoreboardMenu(String gameName, boolean scoreMenu) {
		this.gameName = gameName;
		this.scoreMenu = scoreMenu;
		this.players = new ArrayList<String>();
		if (scoreMenu) {
			board = Bukkit.getScoreboardManager().getNewScoreboard();
			objective = board.registerNewObjective("crps", "dummy");
			objective.setDisplaySlot(DisplaySlot.SIDEBAR);
			objective.setDisplayName(ChatColor.YELLOW + gameName);
		}
	}

	public void loadWaitingPlayers(List<String> waiting, int movedCount) {
		if (scoreMenu) {
			objective.getScore(ChatColor.GOLD + "Moved").setScore(movedCount);
			for (String player : waiting) {
				players.add(player);
				objective.getScore(ChatColor.RED + player).setScore(0);
			}
		}
	}

	public void loadMovedPlayers(List<String> moved) {
		if (scoreMenu) {
			for (String player : moved) {
				players.add(player);
				objective.getScore(ChatColor.GREEN + player).setScore(1);
			}
		}
	}

	public void updateAllPlayers() {
		if (scoreMenu) {
			for (String playerName : players) {
				Player player = Bukkit.getPlayer(playerName);
				// the player may be offline
				if (player != null) {
					player.setScoreboard(board);
				}
			}
		}
	}

	public void updateGameTimer(int seconds) {
		if (scoreMenu) {
			objective.getScore(ChatColor.GOLD + "Time left").setScore(seconds);
		}
	}

	/**
	 * A new sidebar for the players with a result: 1 for a win, 0 for a loss. The chat lines list
	 * the moves; an entry with one could pass the 40 characters that a server allows.
	 */
	public void displayResults(List<CRPSResult> results) {
		makeNewScoreboardMenu(gameName, scoreMenu);
		if (scoreMenu) {
			objective.setDisplayName(ChatColor.YELLOW + gameName + " results");
			for (CRPSResult result : results) {
				players.add(result.getPlayerName());
				String entry = result.isKill() ? ChatColor.RED + result.getPlayerName() + " lost" : ChatColor.GREEN + result.getPlayerName() + " won";
				objective.getScore(entry).setScore(result.isKill() ? 0 : 1);
			}
			updateAllPlayers();
		}
	}

	/**
	 * Puts these players back on the server's main scoreboard.
	 */
	public void removeMenus(List<String> players) {
		for (String player : players) {
			removePlayerMenu(player);
		}
	}

	public void removePlayerMenu(String playerName) {
		if (scoreMenu) {
			Player player = Bukkit.getPlayer(playerName);
			if (player != null) {
				player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
			}
		}
	}
}

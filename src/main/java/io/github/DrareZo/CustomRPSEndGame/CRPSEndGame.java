package io.github.DrareZo.CustomRPSEndGame;

import io.github.DrareZo.CustomRPSDataVerifier.ConfigDataTypes;
import io.github.DrareZo.CustomRPSPlugin.CustomRPS;
import io.github.DrareZo.CustomRPSSysyemData.CRPSResult;
import io.github.DrareZo.CustomRPSSysyemData.GameData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Works out an ended game's winners from its code, tells its players, and applies its server bid.
 */
public class CRPSEndGame {
	private GameData gameData;
	private CustomRPS plugin;
	private Logger log;
	private boolean nunit;
	private List<String> players = new ArrayList<String>();
	private List<CRPSResult> results = new ArrayList<CRPSResult>();

	public CRPSEndGame(GameData gameData, CustomRPS plugin, Logger log, boolean nunit) {
		this.gameData = gameData;
		this.plugin = plugin;
		this.log = log;
		this.nunit = nunit;
	}

	/**
	 * A group "a,b,c" of the code means a beats b and c. Each player scores the others whose move
	 * theirs beats, less those whose move beats theirs; those below the best score lose.
	 */
	public void processEndGame(List<String> players, HashMap<String, String> moves) {
		this.players = new ArrayList<String>(players);
		HashMap<String, List<String>> beats = new HashMap<String, List<String>>();
		for (String group : gameData.getGameCode().split("-")) {
			String[] groupMoves = group.split(",");
			List<String> beaten = new ArrayList<String>();
			for (int i = 1; i < groupMoves.length; i++) {
				beaten.add(groupMoves[i]);
			}
			beats.put(groupMoves[0], beaten);
		}
		HashMap<String, Integer> scores = new HashMap<String, Integer>();
		int best = Integer.MIN_VALUE;
		for (String player : players) {
			String move = moves.get(player);
			int score = 0;
			for (String other : players) {
				String otherMove = moves.get(other);
				if (beats.getOrDefault(move, new ArrayList<String>()).contains(otherMove)) {
					score++;
				}
				if (beats.getOrDefault(otherMove, new ArrayList<String>()).contains(move)) {
					score--;
				}
			}
			scores.put(player, score);
			best = Math.max(best, score);
		}
		results = new ArrayList<CRPSResult>();
		List<String> winners = new ArrayList<String>();
		StringBuilder allMoves = new StringBuilder();
		for (String player : players) {
			boolean kill = scores.get(player) < best;
			results.add(new CRPSResult(player, kill));
			allMoves.append(allMoves.length() == 0 ? "" : ", ").append(player).append(": ").append(moves.get(player));
			if (!kill) {
				winners.add(player);
			}
		}
		log.log(Level.FINE, "CRPSEndGame " + gameData.getGameName() + ": moves " + allMoves + ", winners " + winners);
		sendMessageToPlayers(ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Game over: " + gameData.getGameName() + ChatColor.YELLOW + " ------------");
		sendMessageToPlayers(ChatColor.GREEN + "Moves: " + ChatColor.WHITE + ChatColor.ITALIC + allMoves);
		sendMessageToPlayers(ChatColor.GREEN + "Winners: " + ChatColor.WHITE + ChatColor.ITALIC + String.join(", ", winners));
	}

	/**
	 * Keeps every player of a stopped game, moved or waiting, for stopGame.
	 */
	public void processEndGame(List<String> activePlayers, List<String> waitingPlayers) {
		players = new ArrayList<String>(activePlayers);
		players.addAll(waitingPlayers);
	}

	public void stopGame() {
		sendMessageToPlayers(ChatColor.RED + "The game " + ChatColor.WHITE + ChatColor.ITALIC + gameData.getGameName() + ChatColor.RED + " was stopped.");
	}

	public List<CRPSResult> getResults() {
		return results;
	}

	/**
	 * Applies the game's server bid, whose value is GameData.getServerBid(): hearts, xp and money
	 * go to the winners and are taken from the losers, and death or a gruesome death (struck by
	 * lightning) comes to the losers.
	 */
	public void processtheEndType(String extraSetting) {
		if (extraSetting.equals("n/a")) {
			return;
		}
		ConfigDataTypes type = ConfigDataTypes.valueOf(extraSetting);
		double value = gameData.getServerBid();
		log.log(Level.FINE, "CRPSEndGame " + gameData.getGameName() + ": server bid " + type + " of " + value);
		for (CRPSResult result : results) {
			double sign = result.isKill() ? -1 : 1;
			if (type == ConfigDataTypes.BMoney) {
				if (result.isKill()) {
					gameData.getVault().takeFromPlayer(result.getPlayerName(), value);
				} else {
					gameData.getVault().payPlayer(result.getPlayerName(), value);
				}
				continue;
			}
			Player player = plugin.getServer().getPlayer(result.getPlayerName());
			if (player == null) {
				continue;
			}
			if (type == ConfigDataTypes.BHeart) {
				// A heart is two health points.
				player.setHealth(Math.max(0, Math.min(player.getMaxHealth(), player.getHealth() + sign * 2 * value)));
			} else if (type == ConfigDataTypes.BXp) {
				player.giveExp((int) (sign * value));
			} else if (result.isKill()) {
				if (type == ConfigDataTypes.BGruesomeDeath) {
					player.getWorld().strikeLightning(player.getLocation());
				}
				player.setHealth(0);
			}
		}
	}

	private void sendMessageToPlayers(String message) {
		if (!nunit) {
			for (String playerName : players) {
				Player player = plugin.getServer().getPlayer(playerName);
				// the player may be offline
				if (player != null) {
					player.sendMessage(message);
				}
			}
		}
	}
}

/*
 * Runs one match. The invited players live in the shared GameData list, and updateMovedPlayer
 * moves each player who plays into a local active list, while addMove keeps one move per player.
 * endTheGame hands the active list and the moves map to CRPSEndGame for results, shows them on the
 * scoreboard menu and, in bid games, passes the winners to BidHandler. A null plugin in the
 * constructor sets a test flag that skips the menu and payout steps guarded by it. Players must be
 * moved to the active list before endTheGame, since only that list and the moves map are scored.
 */
package io.github.DrareZo.CustomRPSSysyemData;

import io.github.DrareZo.CustomRPSEndGame.CRPSEndGame;
import io.github.DrareZo.CustomRPSGameMenu.CRPSScoreboardMenu;
import io.github.DrareZo.CustomRPSPlugin.CustomRPS;
import io.github.DrareZo.CustomRPSProcess.BidHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CRPSGame {
	private GameData gameData;
	List<String> activePlayers = new ArrayList<String>();
	/**
	 * Set only when the constructor gets a null plugin; while true, scoreboard loading, per-player
	 * menu removal, result display, end-type handling and payout in endTheGame are skipped.
	 */
	boolean nunit = false;
	/**
	 * Keyed by player name, so a second move from the same player replaces the first.
	 */
	private HashMap<String, String> moves = new HashMap<>();
	private List<CRPSResult> results;
	private CRPSScoreboardMenu menu;
	private BidHandler bidHandler;
	private Logger log;
	private CRPSEndGame endGame;
	private boolean scoreMenu = false;
	/**
	 * Remaining timer ticks; starts at 180, and checkIn lowers it by one, stopping at zero.
	 */
	private int checkIns = 180;

	public CRPSGame(GameData gameData, CustomRPS custom, boolean scoreMenu, Logger log) {
		this.gameData = gameData;
		this.log = log;
		this.scoreMenu = scoreMenu;
		log.log(Level.FINE,
				"CRPSGame " + gameData.getGameName() + " with code " + gameData.getGameCodeType() + ": OnEnable:");
		// unit - test
		if (custom == null) {
			nunit = true;
		}
		// BidHandler is created only for bid games, and every use below is guarded by isBid, so it
		// stays null otherwise.
		if (gameData.isBid()) {
			bidHandler = new BidHandler(gameData.getBidType(), gameData.getBidAmount(), log);
		}
		menu = new CRPSScoreboardMenu();
		endGame = new CRPSEndGame(gameData, custom, log, nunit);
		// Builds the scoreboard at once so invited players show as waiting before anyone moves.
		loadScoreMenu();
	}

	public void loadScoreMenu() {
		if (!nunit) {
			menu.makeNewScoreboardMenu(gameData.getGameName(), scoreMenu);
			menu.loadWaitingPlayers(gameData.getGamePlayers(), activePlayers.size());
			menu.loadMovedPlayers(activePlayers);
			menu.updateAllPlayers();
		}
	}

	public CRPSScoreboardMenu getScoreMenu() {
		return menu;
	}

	public int getNumberOfGamePlayers() {
		return gameData.getGamePlayers().size();
	}

	public int getNumberOfActivePlayers() {
		return this.activePlayers.size();
	}

	public String getGameCodeType() {
		return gameData.getGameCodeType();
	}

	public String getGameCode() {
		return gameData.getGameCode().replace("(", "").replace(")", "");
	}

	public List<String> getGamePlayers() {
		return gameData.getGamePlayers();
	}

	public int getBidAmount() {
		return gameData.getBidAmount();
	}

	public String getBidType() {
		return gameData.getBidType();
	}

	public String getExtraSetting() {
		return gameData.getExtraSettings();
	}

	public boolean getScoreMenuSetting() {
		return scoreMenu;
	}

	public void addActivePlayer(String player) {
		activePlayers.add(player);
	}

	public List<String> getActivePlayer() {
		// Returns a copy, so callers cannot change the active list through it.
		return new ArrayList<String>(activePlayers);
	}

	public void addMove(String move, String player) {
		moves.put(player, move);
	}

	public HashMap<String, String> getAllMoves() {
		// Returns the live map, so changes made by the caller affect what endTheGame scores.
		return moves;
	}

	/**
	 * Moves the first invited player with this name into the active list and refreshes the
	 * scoreboard; an unknown name changes nothing.
	 */
	public void updateMovedPlayer(String playerName) {
		List<String> gPlayers = gameData.getGamePlayers();
		for (int i = 0; i < gPlayers.size(); i++) {
			if (gPlayers.get(i).equals(playerName)) {
				activePlayers.add(gPlayers.get(i));
				// Removes from the list GameData itself holds, so getNumberOfGamePlayers drops by
				// one; returning right after keeps the index loop off the shrunk list.
				gPlayers.remove(i);
				if (!nunit) {
					loadScoreMenu();
				}
				return;
			}
		}
	}

	/**
	 * Removes a waiting player, rebuilds the scoreboard and takes down that player's own menu;
	 * returns false when the name is not in the waiting list, so an already active player cannot
	 * be declined here.
	 */
	public boolean declinePlayer(String playerName) {
		List<String> gPlayers = gameData.getGamePlayers();
		for (int i = 0; i < gPlayers.size(); i++) {
			if (gPlayers.get(i).equals(playerName)) {
				gPlayers.remove(i);
				loadScoreMenu();
				removeScoreboard(playerName);
				if (!nunit) {
					this.log.info("GameName: " + this.gameData.getGameName() + ", player " + playerName
							+ " decline/removed.");
				}
				return true;
			}
		}
		return false;
	}

	public boolean isPlayerInGame(String player) {
		List<String> gPlayers = gameData.getGamePlayers();
		for (String inGamePlayer : gPlayers) {
			if (player.equals(inGamePlayer)) {
				return true;
			}
		}
		return false;
	}

	public boolean isPlayerActive(String player) {
		for (String activePlayer : activePlayers) {
			if (player.equals(activePlayer)) {
				return true;
			}
		}
		return false;
	}

	public String getGameName() {
		return gameData.getGameName();
	}

	public void addResults(List<CRPSResult> results) {
		this.results = results;
	}

	/**
	 * Results whose isKill is false count as winners; in bid games BidHandler gets those winners
	 * together with the number of active players.
	 */
	public void endTheGame() {
		endGame.processEndGame(activePlayers, moves);
		results = endGame.getResults();
		if (!nunit) {
			menu.displayResults(results);
			endGame.processtheEndType(gameData.getExtraSettings());
			List<String> winners = new ArrayList<>();
			for (CRPSResult result : results) {
				if (!result.isKill()) {
					this.log.info("GameName: " + this.gameData.getGameName() + ", player that wins "
							+ result.getPlayerName());
					winners.add(result.getPlayerName());
				}
			}
			if (gameData.isBid()) {
				bidHandler.processPayOut(winners, activePlayers.size());
			}
		}
	}

	public void removeMenusForActive() {
		menu.removeMenus(activePlayers);
	}

	public void removeMenusForGamePlayers() {
		menu.removeMenus(gameData.getGamePlayers());
	}

	public void clearGamePlayers() {
		gameData.getGamePlayers().clear();
	}

	public boolean getIsBid() {
		return gameData.isBid();
	}

	/**
	 * Clears menus for both lists and lets CRPSEndGame handle the active and still-waiting
	 * players; in bid games every active player is passed to the payout in place of a winners
	 * list, before CRPSEndGame is told the game stopped.
	 */
	public void stopGame() {
		removeMenusForActive();
		removeMenusForGamePlayers();
		endGame.processEndGame(activePlayers, gameData.getGamePlayers());
		if (gameData.isBid()) {
			bidHandler.processPayOut(activePlayers, activePlayers.size());
		}
		endGame.stopGame();
		this.log.info("GameName: " + this.gameData.getGameName() + ", Was stopped.");

	}

	public void removeScoreboard(String sender) {
		if (!nunit) {
			menu.removePlayerMenu(sender);
		}
	}

	public double getServerBid() {
		return gameData.getServerBid();
	}

	public int getCheckIns() {
		return checkIns;
	}

	/**
	 * The guard keeps the count from going below zero, and the menu timer is updated only while
	 * ticks remain.
	 */
	public void checkIn() {
		if (checkIns > 0) {
			checkIns--;
			menu.updateGameTimer(checkIns);
		}
	}

	/**
	 * Returns false for games without a bid; otherwise the result comes from
	 * BidHandler.processPlaceBid for this sender.
	 */
	public boolean removeBidFromPlayer(String sender) {
		if (gameData.isBid()) {
			return bidHandler.processPlaceBid(sender);
		} else {
			return false;
		}
	}

	public CRPSScoreboardMenu getGameMenu() {
		return menu;
	}
}

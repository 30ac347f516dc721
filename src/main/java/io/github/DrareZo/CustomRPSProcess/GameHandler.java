/*
 * Holds the list of running games and routes player commands to them. addGame names and registers
 * a game. makePlayerMove checks a move with MoveVerifier and then either hands it to the matching
 * game or records a decline. checkAllGameIfFin and the repeating GameTimer remove finished or
 * timed-out games, and every change to the list calls setGameTimer, which keeps the repeating task
 * running only while timing is enabled and a game exists. errorCode keeps the message for the last
 * failed call, and getErrorCode returns it.
 */
package io.github.DrareZo.CustomRPSProcess;

import io.github.DrareZo.CustomRPSDataVerifier.ConfigDataTypes;
import io.github.DrareZo.CustomRPSDataVerifier.MoveVerifier;
import io.github.DrareZo.CustomRPSGameMenu.CRPSScoreboardMenu;
import io.github.DrareZo.CustomRPSPlugin.CustomRPS;
import io.github.DrareZo.CustomRPSSysyemData.CRPSGame;
import io.github.DrareZo.CustomRPSSysyemData.GameData;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class GameHandler {

	private List<CRPSGame> games = new ArrayList<CRPSGame>();
	private List<String> gameNames;
	/**
	 * Overwritten by failing paths, and callers read it right after a false return.
	 */
	private String errorCode;
	private CustomRPS plugin;
	private BukkitTask gameTimer;
	/**
	 * True while gameTimer holds a scheduled task; setGameTimer keeps the two in step.
	 */
	private boolean isRunning = false;
	private boolean isTimerEnabled = false;
	private boolean scoreMenu = false;
	private boolean isVaultActive = false;
	private VaultHandler vault;
	private Logger log;

	public GameHandler(CustomRPS plugin, Logger log){
		this.plugin = plugin;
		this.log = log;
		log.log(Level.FINE, "GameHandler: OnEnable:");
	}

	/**
	 * Needs enableVault to have run first, because vault is only created there.
	 */
	public boolean loadVault(){
		return vault.configVault(log);
	}

	private boolean isThereAnActiveGame(){
		if(games.size() > 0){
			return true;
		}
		return false;
	}

	public GameData addGame(GameData gameData, String gameName){
		// Duplicate names get the next counter suffix, and the list is searched again from the
		// start, e.g. games "duel0" and "duel" make a new "duel" into "duel1".
		String setGameName = gameName;
		int count = 0;
		for (int i = 0; i < games.size(); i++) {
			if(setGameName.equals(games.get(i).getGameName())){
				setGameName = gameName+Integer.toString(count++);
				i = -1;
			}
		}
		gameData.setGameName(setGameName);
		// Only games with the BMoney extra setting receive the vault handler.
		if(gameData.getExtraSettings().equals(ConfigDataTypes.BMoney.toString())){
			gameData.setVault(vault);
		}
		games.add(new CRPSGame(gameData, plugin, scoreMenu, log));
		setGameTimer();
		return gameData;
	}

	/**
	 * Synchronized so that two calls of this method do not interleave over errorCode and the game
	 * list; the placeholder message remains if no path sets one.
	 */
	public synchronized boolean makePlayerMove(String sender, String args){
		errorCode = "not-set, threading error.";
		MoveVerifier moveVerifier = new MoveVerifier(games);

		if(moveVerifier.getIsPlayerMoveValid(sender, args)){
			// A verified decline drops the player from the named game and returns false. errorCode
			// describes the decline only when the removal succeeded.
			if(moveVerifier.didPlayerDecline()){
				if(removePlayerFromGameAfterDecline(sender, moveVerifier.getGameName())){
					checkUserCountAfterDecline(sender, moveVerifier.getGameName());
					// A decline may leave no player waiting, which ends the game as a last move does.
					checkAllGameIfFin();
					errorCode = "You have declined the game: " + moveVerifier.getGameName();
					return false;
				}
				return false;
			}
			// A player in more than one game must name the game in args, which makeMoveInGames
			// handles.
			if(!moveVerifier.getisInSecondGame()){
				return makeMoveInGame(sender, args);
			}else{
				return makeMoveInGames(sender, args);
			}
		}
		errorCode = moveVerifier.getErrorCode();
		return false;
	}

	private boolean removePlayerFromGameAfterDecline(String sender, String gameName) {
		for (CRPSGame game : games) {
			if(game.getGameName().equals(gameName)){
				for (String player : game.getGamePlayers()) {
					if(player.equals(sender)){
						return game.declinePlayer(sender);
					}
				}
			}
		}
		errorCode = "Could not find the game you are in.";
		return false;
	}

	private boolean checkUserCountAfterDecline(String sender, String gameName){

		for (int i = 0; i < games.size(); i++) {
			CRPSGame game = games.get(i);
			if(gameName.equals(game.getGameName())){
				int gamePlayers = game.getNumberOfGamePlayers();
				int activePlayers = game.getNumberOfActivePlayers();

				// Counts waiting and active players together. For example, one waiting and zero
				// active gives 1, so the game is stopped and removed.
				if(gamePlayers+activePlayers < 2){
					game.stopGame();
					
					games.remove(i);
					setGameTimer();
					return false;
				}
				return true;
			}
		}
		errorCode = "Could not find the game you are in.";
		return false;
	}
	
	private boolean makeMoveInGame(String sender, String args) {
		for (CRPSGame game : games) {
			for (String player : game.getGamePlayers()) {
				if(player.equals(sender)){
					// removeBidFromPlayer runs first, so a bid is taken whenever possible; the
					// move is still accepted when there is no plugin or the game has no bid.
					if(game.removeBidFromPlayer(sender) || plugin == null || !game.getIsBid()){
						game.addMove(args.toLowerCase(), sender);
						game.updateMovedPlayer(sender);
						return true;
					}
					errorCode = "You don't have " + game.getBidAmount() + " " + game.getBidType() + " in your inventory.";
					return false;
				}
			}
		}
		errorCode = "Could not find the game you are in.";
		return false;
	}

	private boolean makeMoveInGames(String sender, String args) {
		// Expects "gameName move": userMove[1] is the move, so args must contain both words.
		String[] userMove = args.split(" ");

		for (CRPSGame game : games) {
			if(userMove[0].equals(game.getGameName())){
				for (String player : game.getGamePlayers()) {
					if(player.equals(sender)){
						if(game.removeBidFromPlayer(sender) || plugin == null || !game.getIsBid()){
							game.addMove(userMove[1].toLowerCase(), sender);
							game.updateMovedPlayer(sender);
							return true;
						}
						errorCode = "You don't have " + game.getBidAmount() + " " + game.getBidType() + " in your inventory.";
						return false;
					}
				}
				errorCode = "Sorry you are not listed as a player that need to make a move in the game " + userMove[0] + ".";
				return false;
			}
		}
		errorCode = "The game with the name " + userMove[0] + " was not found.";
		return false;
	}

	public void checkAllGameIfFin(){
		// After a removal the index steps back, so the game shifted into slot i is also checked.
		for (int i = 0; i < games.size(); i++) {
			CRPSGame game = games.get(i);
			if(isGameReadyToFinish(game)){
				games.remove(i);
				setGameTimer();
				processRemoveMenu(game);
				i--;
			}
		}
	}

	private boolean isGameReadyToFinish(CRPSGame game){
		// A game with no players left to move is ended inside this check, so the test has that
		// side effect.
		if(game.getGamePlayers().isEmpty()){
			game.endTheGame();
			return true;
		}
		return false;
	}

	public List<String> getAllGames(){
		gameNames = new ArrayList<String>();
		for (CRPSGame loadedGames : games) {
			gameNames.add(loadedGames.getGameName()+" "+loadedGames.getGameCodeType());
		}
		// Returns a fresh copy, so callers cannot change gameNames.
		return new ArrayList<String>(gameNames);
	}

	public List<String> getAllPlayerGames(String sender){
		List<String> myGames = new ArrayList<String>();
		for (CRPSGame game : games) {
			for (String player : game.getGamePlayers()) {
				if(player.equals(sender)){
					myGames.add(game.getGameName()+" "+game.getGameCodeType());
				}
			}
		}
		return new ArrayList<String>(myGames);
	}

	public List<String> getAllActivePlayerGames(String sender){
		List<String> myGames = new ArrayList<String>();
		for (CRPSGame game : games) {
			for (String player : game.getActivePlayer()) {
				if(player.equals(sender)){
					myGames.add(game.getGameName()+" "+game.getGameCodeType());
				}
			}
		}
		return new ArrayList<String>(myGames);
	}

	public CRPSGame getGameInformation(String gameName){
		for (CRPSGame game : games) {
			if(gameName.equals(game.getGameName())){
				return game;
			}
		}
		return null;
	}

	public int getNumberOfActiveGames() {
		return games.size();
	}

	public String getErrorCode(){
		return errorCode;
	}

	public void setTimer(boolean value){
		isTimerEnabled = value;
		setGameTimer();
	}

	public void setGameTimer() {
		if(isTimerEnabled){
			if(isThereAnActiveGame()){
				if(!isRunning){
					// Starts after 20 ticks and then repeats every 20 ticks, about once a second
					// at the normal 20 ticks per second.
					gameTimer = new GameTimer().runTaskTimer(plugin, 20, 20);
					isRunning = true;
				}
			}else{
				if(isRunning){
					gameTimer.cancel();
					isRunning = false;
				}
			}
		}else{
			if(isRunning){
				gameTimer.cancel();
				isRunning = false;
			}
		}
	}

	/**
	 * On each run, games that still have check-ins left are checked in. A game at zero has its
	 * waiting players cleared; it is ended with results if at least two active players remain, or
	 * stopped otherwise, and then removed.
	 */
	class GameTimer extends BukkitRunnable{
		@Override
		public void run() {
			for (int i = 0; i < games.size(); i++) {
				CRPSGame game = games.get(i);
				if(game.getCheckIns() == 0){
					game.removeMenusForGamePlayers();
					game.clearGamePlayers();

					if(game.getActivePlayer().size() >= 2){
						game.endTheGame();
						processRemoveMenu(game);
					}else{
						game.stopGame();
					}
					games.remove(i);
					setGameTimer();
					i--;
				}else{
					game.checkIn();
				}
			}
		}
	}

	public void processRemoveMenu(CRPSGame game){
		// The game's score menus are removed for its active players 400 ticks later, about 20
		// seconds at the normal rate.
		new GameMenuRemover(game.getGameMenu(), game.getActivePlayer()).runTaskLater(plugin, 400);
	}

	class GameMenuRemover extends BukkitRunnable{
		private CRPSScoreboardMenu menu;
		List<String> activePlayers;

		public GameMenuRemover(CRPSScoreboardMenu menu, List<String> activePlayers){
			this.menu = menu;
			this.activePlayers = activePlayers;
		}

		public void run(){
			menu.removeMenus(activePlayers);
		}
	}

	public void setMenuSetting(boolean scoreMenu){
		this.scoreMenu = scoreMenu;
	}

	public boolean getIsTimerRunning() {
		return isRunning;
	}

	/**
	 * Returns false when a handler already exists, so repeated calls do not create another
	 * VaultHandler and raise its shared count.
	 */
	public boolean enableVault(){
		if(!isVaultActive){
			vault = new VaultHandler();
			isVaultActive = true;
			return true;
		}
		return false;
	}
	
	/**
	 * reset clears the shared VaultHandler state, so a later enableVault starts again from a count
	 * of one.
	 */
	public boolean disableVault(){
		if(isVaultActive){
			vault.reset();
			vault = null;
			isVaultActive = false;
			return true;
		}
		return false;
	}

	public boolean getIsVaultActive() {
		return isVaultActive;
	}
	
	/**
	 * Stops and removes every game; setGameTimer cancels the repeating task once the list is
	 * empty.
	 */
	public void onReload(){
		for (int i = 0; i < games.size(); i++) {
			CRPSGame game = games.get(i);
			game.stopGame();
			games.remove(i);
			setGameTimer();
			i--;
		}
		setGameTimer();
	}
}

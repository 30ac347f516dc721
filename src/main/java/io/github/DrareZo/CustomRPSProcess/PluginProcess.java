/*
 * Turns chat commands into game actions, settings changes and colored replies for a
 * rock-paper-scissors style game plugin. The main constructor reads the XML profile through
 * FileSystem and parses it into a CRPSProfileData. It then builds a GameHandler, hands it the
 * timer and menu flags, and checks whether money bids can use Vault. Each settings command
 * validates its input with the inherited DataVerifier checks, writes the XML file, updates the
 * in-memory profile and echoes the stored value back. Game commands go to GameHandler, and all
 * replies pass through sendPlayerMessage or sendOtherPlayerMessage, which log each message and do
 * nothing in test mode.
 */
package io.github.DrareZo.CustomRPSProcess;

import io.github.DrareZo.CustomRPSDataVerifier.DataVerifier;
import io.github.DrareZo.CustomRPSDataVerifier.ProcessFileData;
import io.github.DrareZo.CustomRPSPlugin.CustomRPS;
import io.github.DrareZo.CustomRPSSysyemData.CRPSGame;
import io.github.DrareZo.CustomRPSSysyemData.CRPSProfileData;
import io.github.DrareZo.CustomRPSSysyemData.GameData;
import io.github.DrareZo.CustomRPSXMLFile.FileSystem;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Validation helpers such as isTypeTrueOrFalse, isTypeDoubleValue, isTypeMaterial and
 * runGameSettingsCheck come from DataVerifier. After a check fails, getErrorCode supplies the text
 * shown to the sender.
 */
public class PluginProcess extends DataVerifier{
	/**
	 * In-memory copy of the XML profile. Each setter below updates it together with the file, so
	 * the two stay in step while the plugin runs.
	 */
	private CRPSProfileData profileData;
	private ProcessFileData processFileData = new ProcessFileData();
	private FileSystem fileSystem = new FileSystem();
	private GameHandler gameHandler;
	private Logger log;
	/**
	 * Test mode flag: when true, both message helpers skip logging and sending, and
	 * processVaultEnableDisable leaves Vault alone.
	 */
	private boolean nunit  = false;
	
	/**
	 * Order matters here: the logger must be taken from fileSystem before the first log call, and
	 * gameHandler must exist before the timer, menu and Vault steps use it.
	 */
	public PluginProcess(CustomRPS plugin){
		List<String> fileData = fileSystem.readAllXMLProfileInfo();
		this.log = fileSystem.getCustomRPSLogger();
		this.log.log(Level.FINE, "-------------------------------------- Plugin Enable --------------------------------------");
		this.profileData = processFileData.processXMLProfileConfig(fileData);
		this.gameHandler  = new GameHandler(plugin, log);
		this.gameHandler.setTimer(this.profileData.getTimerSetting());
		this.gameHandler.setMenuSetting(this.profileData.getMenuSetting());
		this.log.log(Level.FINE, "PluginProcess: OnEnable:");
		
		// Logging is turned off only after the enable banner and the OnEnable line have been
		// written.
		if(!this.profileData.getLogValue()){
			this.fileSystem.setLogging("false");
		}
		
		this.processVaultFirstEnable();
	}
	
	/**
	 * Test-mode constructor: it loads only the profile data. gameHandler and log are left unset,
	 * so only the profile and verifier paths run here, and the message helpers return early
	 * because nunit is set.
	 */
	public PluginProcess(boolean nunit){
		this.nunit = nunit;
		List<String> fileData = fileSystem.readAllXMLProfileInfo();
		this.profileData = processFileData.processXMLProfileConfig(fileData);
	}
	
	/**
	 * GameHandlerGen parses args against the configured game codes for the sender. Only on success
	 * is the game registered and an invite sent to each listed player; on failure its error code
	 * is shown to the sender and false is returned.
	 */
	public boolean startNewGame(CommandSender sender, String args){
		GameHandlerGen gameGen = new GameHandlerGen();
		if(gameGen.getNewGameCode(this.profileData, args, sender.getName())){
			GameData game = this.gameHandler.addGame(gameGen.getGameData(), sender.getName());
			
			for(String playerName : game.getGamePlayers()){
				// A game code holds its rounds separated by '-'. Each round is printed with its
				// first comma turned into " > " and the rest into ", ", so "rock,scissors,lizard"
				// shows as "rock > scissors, lizard".
				String[] gCode = game.getGameCode().split("-");
				
				sendOtherPlayerMessage(playerName, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "You have be invited to a game:" + ChatColor.YELLOW + " ------------");
				
				sendOtherPlayerMessage(playerName, ChatColor.GREEN + "Game name: " + ChatColor.WHITE + ChatColor.ITALIC + game.getGameName());
				sendOtherPlayerMessage(playerName, ChatColor.GREEN + "Game code name: " + ChatColor.WHITE + ChatColor.ITALIC + game.getGameCodeType());
				sendOtherPlayerMessage(playerName, ChatColor.GREEN + "Game code below: ");
				
				for(String code : gCode){
					sendOtherPlayerMessage(playerName, ChatColor.GREEN + "-> " + ChatColor.WHITE + ChatColor.ITALIC + code.replaceFirst(",", " > ").replace(",", ", "));
				}
				
				if(game.isBid()){
					sendOtherPlayerMessage(playerName, ChatColor.GREEN + "Bid type: " + ChatColor.WHITE + ChatColor.ITALIC + game.getBidType() 
							+ ChatColor.GREEN + ", amount: " + ChatColor.WHITE + ChatColor.ITALIC + game.getBidAmount());
				}
				
				// "n/a" is the value that means no extra setting, so the line is left out for it.
				if(!game.getExtraSettings().equals("n/a")){
					sendOtherPlayerMessage(playerName, ChatColor.GREEN + "Extra Setting: " + ChatColor.WHITE + ChatColor.ITALIC + game.getExtraSettings());
				}
					
				sendOtherPlayerMessage(playerName, ChatColor.GREEN + "Use:" + ChatColor.WHITE + ChatColor.ITALIC + "/cmove <move|decline>" + ChatColor.GREEN + "\n Or " + ChatColor.WHITE + ChatColor.ITALIC + "/cmove <GameName> <move|decline>");	
			}
			
			return true;
		}else{
			this.sendPlayerMessage(sender, ChatColor.RED + gameGen.getErrorCode());
			return false;
		}
	}

	/**
	 * A true result means GameHandler accepted the move; a false result shows the sender its error
	 * code.
	 */
	public boolean playerMakeMove(CommandSender sender, String args){
		if(this.gameHandler.makePlayerMove(sender.getName(), args)){
			this.sendPlayerMessage(sender, ChatColor.GREEN + "You have made your move.");
			// Finished games are checked after a successful move; GameHandler checks them after a
			// decline.
			this.gameHandler.checkAllGameIfFin();
			return true;
		}else{
			this.sendPlayerMessage(sender, ChatColor.RED + this.gameHandler.getErrorCode());
			return false;
		}
	}
	
	/**
	 * Lists the material names added as custom bid types, or a red notice when there are none.
	 */
	public synchronized void listAllCustomTypes(CommandSender sender){
		List<String> types = this.profileData.getAllCustomTypes();
		
		if(types.size() != 0){
			
			this.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "All custom types:" + ChatColor.YELLOW + " -------- ");
			
			for(String type : types){
				this.sendPlayerMessage(sender, ChatColor.GREEN + "-> " + ChatColor.WHITE + ChatColor.ITALIC + type);
			}
		}else{
			this.sendPlayerMessage(sender, ChatColor.RED + "There are no custom types.");
		}
	}
	
	/**
	 * Each stored game setting is expected in the form "(name/round-round)".
	 */
	public synchronized void listAllGameCodes(CommandSender sender){
		List<String> codes = this.profileData.getAllGameSettings();
		
		if(codes.size() != 0){
			
			this.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "All game codes:" + ChatColor.YELLOW + " --------- ");

			for(String code : codes){
				// The parentheses are removed and the rest is split on '/'. For
				// "(classic/a,b-c,d)" this gives codeData[0] = "classic" and codeData[1] =
				// "a,b-c,d", whose rounds print as "a > b" and "c > d". An entry without '/' would
				// have no codeData[1].
				String[] codeData =  code.replace("(", "").replace(")", "").split("/");
				
				this.sendPlayerMessage(sender , ChatColor.GREEN + "Game Code: " + ChatColor.WHITE + ChatColor.ITALIC + codeData[0]);
				
				for(String codeType : codeData[1].split("-")){
					this.sendPlayerMessage(sender, ChatColor.GREEN + "-> " + ChatColor.WHITE + ChatColor.ITALIC + codeType.replaceFirst(",", " > ").replace(",", ", "));
				}
			}
		}else{
			this.sendPlayerMessage(sender , ChatColor.RED + "There are no game codes.");
		}
	}
	
	/**
	 * The empty-server hint comes before the lookup, so a name is only searched for when at least
	 * one game exists. A null result from getGameInformation becomes the not-found message.
	 */
	public synchronized void getGameInformation(CommandSender sender, String gameName){
		List<String> games = this.gameHandler.getAllGames();
		
		if(games.size() == 0){
			this.sendPlayerMessage(sender, ChatColor.RED + "There are no active games on this server, start one with: '/cstart <GameCodeName> <Player-Player-|All> <BidType(Amount)> <ServerBid>'");
		}else{
			
			CRPSGame game = this.gameHandler.getGameInformation(gameName);
			
			if(game != null){
				String[] gCode = game.getGameCode().split("-");
				
				this.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Game Information:" + ChatColor.YELLOW + " -----------");

				this.sendPlayerMessage(sender, ChatColor.GREEN + "Game name: " + ChatColor.WHITE + ChatColor.ITALIC + game.getGameName());
				this.sendPlayerMessage(sender, ChatColor.GREEN + "Game code name: " + ChatColor.WHITE + ChatColor.ITALIC + game.getGameCodeType());
				this.sendPlayerMessage(sender, ChatColor.GREEN + "Game code below: ");
				
				for(String code : gCode){
					this.sendPlayerMessage(sender, ChatColor.GREEN + "-> " + ChatColor.WHITE + ChatColor.ITALIC + code.replaceFirst(",", " > ").replace(",", ", "));
				}
				
				if(game.getIsBid()){
					this.sendPlayerMessage(sender, ChatColor.GREEN + "Bid type: " + ChatColor.WHITE + ChatColor.ITALIC + game.getBidType() + 
							ChatColor.GREEN + ", amount: " + ChatColor.WHITE + ChatColor.ITALIC + game.getBidAmount());
				}
				
				if(!game.getExtraSetting().equals("n/a")){
					this.sendPlayerMessage(sender, ChatColor.GREEN + "Extra Setting: " + ChatColor.WHITE + ChatColor.ITALIC + game.getExtraSetting());
				}
				
				// The two counts come straight from getNumberOfGamePlayers and
				// getNumberOfActivePlayers on the game.
				this.sendPlayerMessage(sender, ChatColor.GREEN + "Waiting for players to move: " + ChatColor.WHITE + ChatColor.ITALIC + game.getNumberOfGamePlayers());
				this.sendPlayerMessage(sender, ChatColor.GREEN + "Players that have moved: " + ChatColor.WHITE + ChatColor.ITALIC + game.getNumberOfActivePlayers());
			
				// The timer line is printed only when the check-in count is below 180.
				if(game.getCheckIns() < 180){
					this.sendPlayerMessage(sender, ChatColor.GREEN + "Game timer: " + ChatColor.WHITE + ChatColor.ITALIC + game.getCheckIns());
				}
			}else{
				this.sendPlayerMessage(sender, ChatColor.RED + "The game with the name of " + ChatColor.WHITE + ChatColor.ITALIC + gameName + ChatColor.RED + ", wasn't found.");
			}
		}
	}
	
	/**
	 * Prints every active game and marks whether the sender has moved in it. Games from
	 * getAllPlayerGames are shown with "did move: false", games from getAllActivePlayerGames with
	 * "did move: true", and other games are shown without that field.
	 */
	public synchronized void listAllGamesData(CommandSender sender){
		List<String> games = this.gameHandler.getAllGames();
		List<String> myGames = this.gameHandler.getAllPlayerGames(sender.getName());
		List<String> myActiveGames = this.gameHandler.getAllActivePlayerGames(sender.getName());
		
		
		if(games.size() != 0){
			
			this.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "All active games " + ChatColor.YELLOW + " -----------");

			boolean isInGame = false;
			
			for(String game : games){
				
				// Each entry from getAllGames is "name code" split on a space, so "duel classic"
				// gives nameData[0] = "duel" and nameData[1] = "classic". Games are matched on the
				// name part only.
				String[] nameData = game.split(" ");
				
				for(String mGames : myGames){
					
					String[] myNameData = mGames.split(" ");
					
					if(nameData[0].equals(myNameData[0])){
						isInGame = true;
						this.sendPlayerMessage(sender, ChatColor.GREEN + "Game: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[0] + ChatColor.GREEN + ", code: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[1]
								+ ChatColor.GREEN + ", did move: " + ChatColor.WHITE + ChatColor.ITALIC + "false");
					}
				}
				
				// The moved list is searched only when the game was not already found among the
				// sender's unmoved games.
				if(!isInGame){
					for(String myActive : myActiveGames){
						
						String[] myActiveData = myActive.split(" ");
						
						if(nameData[0].equals(myActiveData[0])){
							isInGame = true;
							this.sendPlayerMessage(sender, ChatColor.GREEN + "Game: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[0] + ChatColor.GREEN + ", code: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[1]
									+ ChatColor.GREEN + ", did move: " + ChatColor.WHITE + ChatColor.ITALIC + "true");
						}
					}
				}
				
				if(!isInGame){
					this.sendPlayerMessage(sender, ChatColor.GREEN + "Game: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[0] + ChatColor.GREEN + ", code: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[1]);
				}
				
				// Reset for the next game; without it, a match in one game would hide the plain
				// line for every game after it.
				isInGame = false;
			}
				
		}else{
			this.sendPlayerMessage(sender, ChatColor.RED + "There are no active games on this server, start one with: " + 
						"/cstart <GameCodeName> <Player-Player-|All> <BidType(Amount)> <ServerBid>");
		}
	}
	
	/**
	 * Prints each active game's name and code, using the same "name code" split, followed by a
	 * usage hint.
	 */
	public synchronized void listAllGames(CommandSender sender){
		List<String> games = this.gameHandler.getAllGames();
		
		if(games.size() != 0){
			
			this.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "All active games " + ChatColor.YELLOW + " -----------");

			
			for(String game : games){
				
				String[] nameData = game.split(" ");
				
				this.sendPlayerMessage(sender, ChatColor.GREEN + "Game name: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[0] + ChatColor.GREEN +
							", with the game code of: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[1]);
			}
			
			this.sendPlayerMessage(sender, ChatColor.GREEN + "Use '/cstart <GameName>' for more game info.");
				
		}else{
			this.sendPlayerMessage(sender, ChatColor.RED + "There are no active games on this server, start one with: '/cstart <GameCodeName> <Player-Player-|All> <BidType(Amount)> <ServerBid>");
		}
	}
	
	/**
	 * Lists only the games in getAllPlayerGames for the sender, with the same "name code" layout.
	 */
	public synchronized void listAllGamesForPlayer(CommandSender sender){
		List<String> myGames = this.gameHandler.getAllPlayerGames(sender.getName());
		
		if(myGames.size() != 0){
			this.sendPlayerMessage(sender, ChatColor.GRAY + "The games you are listed in are:");
			
			for(String game : myGames){
				String[] nameData = game.split(" ");
				
				this.sendPlayerMessage(sender, ChatColor.GREEN + "Game name: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[0] + ChatColor.GREEN +
						", with the game code of: " + ChatColor.WHITE + ChatColor.ITALIC + nameData[1]);
			}
			
		}else{
			this.sendPlayerMessage(sender, ChatColor.RED + "Sorry you aren't listed in any active games, to make a move.");
		}
	}
	
	/**
	 * Names are upper-cased before lookup, matching how processInputForCustomType stores them.
	 * "not_found" is the value meaning no match. Otherwise the returned string, not the raw input,
	 * is what gets removed from the XML file and echoed back.
	 */
	public boolean processRemoveCustomType(CommandSender sender, String value){
		String typeData = this.profileData.removeCustomTypeName(value.toUpperCase());
		if(typeData.equals("not_found")){
			this.sendPlayerMessage(sender, ChatColor.RED + "The custom type with the name " + ChatColor.WHITE + ChatColor.ITALIC + value.toUpperCase() + ChatColor.RED + " wan not found.");
			return false;
		}else{
			// The in-memory entry is removed first, and the file copy only after a match is
			// confirmed.
			this.fileSystem.removeXMLCustomType(typeData);
			this.sendPlayerMessage(sender, ChatColor.GREEN + "The custom type " + ChatColor.WHITE + ChatColor.ITALIC + typeData + ChatColor.GREEN + " was removed.");
			return true;
		}
	}
	
	/**
	 * Clears custom types in memory and in the XML file, and always reports success.
	 */
	public boolean processRemoveAllCustomType(CommandSender sender){
		this.profileData.removeAllCustomTypes();
		this.fileSystem.removeAllXMLCustomType();
		this.sendPlayerMessage(sender, ChatColor.GREEN + "All custom bid data was removed.");
		return true;
	}
	
	/**
	 * Works like processRemoveCustomType, but the name is passed as given, without changing its
	 * case.
	 */
	public boolean processRemoveGameSetting(CommandSender sender, String value){
		String typeData = this.profileData.removeGameSettingWithName(value);
		if(typeData.equals("not_found")){
			this.sendPlayerMessage(sender, ChatColor.RED + "The game with the name " + ChatColor.WHITE + ChatColor.ITALIC + value + ChatColor.RED + " wan not found.");
			return false;
		}else{
			this.fileSystem.removeXMLGameSetting(typeData);
			this.sendPlayerMessage(sender, ChatColor.GREEN + "The game code " + ChatColor.WHITE + ChatColor.ITALIC + typeData + ChatColor.GREEN + " was removed.");
			return true;
		}
	}
	
	/**
	 * Clears every game setting in memory and in the XML file, and always reports success.
	 */
	public boolean processRemoveAllGameSetting(CommandSender sender){
		this.profileData.removeAllGameSetting();
		this.fileSystem.removeAllXMLGameSetting();
		this.sendPlayerMessage(sender, ChatColor.GREEN + "All game settings data was removed.");
		return true;
	}
	
	/**
	 * Boolean settings are lower-cased before the check, so "TRUE" and "true" are both accepted.
	 * The file is written before the profile, and the reply reads back from the profile, so it
	 * shows the value actually stored.
	 */
	public boolean processInputForBDeath(CommandSender sender, String value){
		String data = value.toLowerCase();
		if(!this.isTypeTrueOrFalse(data)){
			this.sendPlayerMessage(sender, ChatColor.RED + this.getErrorCode());
			return false;
		}else{
			this.fileSystem.editXMLSettingsBDeath(data);
			this.profileData.setBDeath(this.getBoolean(data));
			this.sendPlayerMessage(sender, ChatColor.GREEN + "Bid type death is set to " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBDeath());
			return true;
		}	
	}
	
	public boolean processInputForBXp(CommandSender sender, String value){
		String data = value.toLowerCase();
		if(!this.isTypeTrueOrFalse(data)){
			this.sendPlayerMessage(sender, ChatColor.RED + this.getErrorCode());
			return false;
		}else{
			this.fileSystem.editXMLSettingsBXp(data);
			this.profileData.setBXp(this.getBoolean(data));
			this.sendPlayerMessage(sender, ChatColor.GREEN + "Bid type xp is set to " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBXp());
			return true;
		}	
	}
	
	/**
	 * Numeric settings are passed on unchanged once isTypeDoubleValue accepts them. The same value
	 * string is written to the file and the profile.
	 */
	public boolean processInputForBXpValue(CommandSender sender, String value){
		if(!this.isTypeDoubleValue(value)){
			this.sendPlayerMessage(sender, ChatColor.RED + this.getErrorCode());
			return false;
		}else{
			this.fileSystem.editXMLSettingsBXpValue(value);
			this.profileData.setBXpValue(value);
			this.sendPlayerMessage(sender, ChatColor.GREEN + "Bid type xp value is set to " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBxpValue());
			return true;
		}
	}
	
	public boolean processInputForBHeart(CommandSender sender, String value){
		String data = value.toLowerCase();
		if(!this.isTypeTrueOrFalse(data)){
			this.sendPlayerMessage(sender, ChatColor.RED + this.getErrorCode());
			return false;
		}else{
			this.fileSystem.editXMLSettingsBHearts(data);
			this.profileData.setBHeart(this.getBoolean(data));
			this.sendPlayerMessage(sender, ChatColor.GREEN + "Bid type hearts is set to " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBHeart());
			return true;
		}	
	}
	
	public boolean processInputForBHeartValue(CommandSender sender, String value){
		if(!this.isTypeDoubleValue(value)){
			this.sendPlayerMessage(sender, ChatColor.RED + this.getErrorCode());
			return false;
		}else{
			this.fileSystem.editXMLSettingsBHeartsValue(value);
			this.profileData.setBHeartValue(value);
			this.sendPlayerMessage(sender, ChatColor.GREEN + "Bid type heart value is set to " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBheartValue());
			return true;
		}
	}
	
	public boolean processInputForBGruesomeDeath(CommandSender sender, String value){
		String data = value.toLowerCase();
		if(!this.isTypeTrueOrFalse(data)){
			this.sendPlayerMessage(sender, ChatColor.RED + this.getErrorCode());
			return false;
		}else{
			this.fileSystem.editXMLSettingsBGruesomeDeath(data);
			this.profileData.setBGruesomeDeath(this.getBoolean(data));
			this.sendPlayerMessage(sender, ChatColor.GREEN + "Bid type gruesome death is set to " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBGruesomeDeath());
			return true;
		}
	}
	
	/**
	 * The flag is saved before processVaultEnableDisable runs. When Vault fails to load, that call
	 * sets the profile flag back to false, so the reply, read from the profile, shows false. Both
	 * branches send the same reply, and true is returned whenever the input was a valid boolean.
	 */
	public boolean processInputForBMoney(CommandSender sender, String value){
		String data = value.toLowerCase();
		if(!this.isTypeTrueOrFalse(data)){
			this.sendPlayerMessage(sender, ChatColor.RED + this.getErrorCode());
			return false;
		}else{
			this.fileSystem.editXMLSettingsBMoney(data);
			this.profileData.setBMoney(this.getBoolean(data));
			
			if(this.processVaultEnableDisable(this.getBoolean(data))){
				this.sendPlayerMessage(sender, ChatColor.GREEN + "Bid type money is set to " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBMoney());
			}else{
				this.sendPlayerMessage(sender, ChatColor.GREEN + "Bid type money is set to " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBMoney());
			}
			return true;
		}
	}
	
	public boolean processInputForBMoneyValue(CommandSender sender, String value){
		if(!this.isTypeDoubleValue(value)){
			this.sendPlayerMessage(sender, ChatColor.RED + this.getErrorCode());
			return false;
		}else{
			this.fileSystem.editXMLSettingsBMoneyValue(value);
			this.profileData.setBMoneyValue(value);
			this.sendPlayerMessage(sender, ChatColor.GREEN + "Bid type money value is set to " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBmoneyValue());
			return true;
		}
	}
	
	/**
	 * Material names are stored upper-case in both the file and the profile, so "stone" is kept as
	 * "STONE".
	 */
	public boolean processInputForCustomType(CommandSender sender, String value){
		
		if(!this.isTypeMaterial(value)){
			this.sendPlayerMessage(sender, ChatColor.RED + this.getErrorCode());
			return false;
		}else{
			this.fileSystem.addXMLCustomType(value.toUpperCase());
			this.profileData.addCustomType(value.toUpperCase());
			this.sendPlayerMessage(sender, ChatColor.GREEN + "The material " + ChatColor.WHITE + ChatColor.ITALIC + value.toUpperCase()+ 
								ChatColor.GREEN + " has being added as a bid type.");
			return true;
		}	
	}
	
	/**
	 * Game settings are stored lower-case in both the file and the profile after
	 * runGameSettingsCheck accepts the raw value.
	 */
	public boolean processInputForGameSetting(CommandSender sender, String value){
		if(!this.runGameSettingsCheck(value)){
			this.sendPlayerMessage(sender, ChatColor.RED + this.getErrorCode());
			return false;
		}else{
			this.fileSystem.addXMLGameSetting(value.toLowerCase());
			this.profileData.addGameSetting(value.toLowerCase());
			this.sendPlayerMessage(sender, ChatColor.GREEN + "The game " + ChatColor.WHITE + ChatColor.ITALIC + value.toLowerCase()+ 
								ChatColor.GREEN + " has being added to the game settings.");
			return true;
		}	
	}
	
	public CRPSProfileData getProfileData(){
		return this.profileData;
	}
	
	/**
	 * Prints counts and flags from the profile, plus the timer state and active-game count from
	 * gameHandler. It always returns true.
	 */
	public boolean printStatus(CommandSender sender){
		this.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Sever Stats:" + ChatColor.YELLOW + " ---------------");

		this.sendPlayerMessage(sender, ChatColor.GREEN + "The number of game codes: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getAllGameSettings().size());
		this.sendPlayerMessage(sender, ChatColor.GREEN + "The number of custom types: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getAllCustomTypes().size());
		this.sendPlayerMessage(sender, ChatColor.GREEN + "Status of server bids:");
		this.sendPlayerMessage(sender, ChatColor.GREEN + "-> xp: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBXp() + ChatColor.GREEN + ", with value: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBxpValue());
		this.sendPlayerMessage(sender, ChatColor.GREEN + "-> money: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBMoney() + ChatColor.GREEN + ", with value: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBmoneyValue());
		this.sendPlayerMessage(sender, ChatColor.GREEN + "-> heart: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBHeart() + ChatColor.GREEN + ", with value: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBheartValue());
		this.sendPlayerMessage(sender, ChatColor.GREEN + "-> death: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBDeath());
		this.sendPlayerMessage(sender, ChatColor.GREEN + "-> gruesome: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getBGruesomeDeath());
		this.sendPlayerMessage(sender, ChatColor.GREEN + "Players to ignore: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getIgnoreList().size());
		this.sendPlayerMessage(sender, ChatColor.GREEN + "Game timer: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getTimerSetting()
					+ ChatColor.GREEN + ", running: " + ChatColor.WHITE + ChatColor.ITALIC + this.gameHandler.getIsTimerRunning());
		this.sendPlayerMessage(sender, ChatColor.GREEN + "Game menu: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getMenuSetting());
		this.sendPlayerMessage(sender, ChatColor.GREEN + "Game logger: " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getLogValue());
		this.sendPlayerMessage(sender, ChatColor.GREEN + "Active games: " + ChatColor.WHITE + ChatColor.ITALIC + this.gameHandler.getNumberOfActiveGames());
		
		return true;
	}
	
	/**
	 * A true result from playerToIgnore is reported as removal from the list and false as
	 * addition, so the same command toggles the sender in and out.
	 */
	public boolean toggleIgnore(CommandSender sender){
		if(this.profileData.playerToIgnore(sender.getName())){
			this.sendPlayerMessage(sender, ChatColor.GREEN + "You have been removed from the ignore list!");
		}else{
			this.sendPlayerMessage(sender, ChatColor.GREEN + "You have been added to the ignore list!");
		}
		return true;
	}
	
	public boolean listAllPlayersToIgnore(CommandSender sender){
		List<String> ignoreList = this.profileData.getIgnoreList();
		
		this.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Ignore List:" + ChatColor.YELLOW + " -----------------");
		
		if(ignoreList.isEmpty()){
			this.sendPlayerMessage(sender, ChatColor.GREEN + "There are no players on the ignore list.");

			return true;
		}
		
		for(String player : ignoreList){
			this.sendPlayerMessage(sender, ChatColor.GREEN + "->: " + ChatColor.WHITE + ChatColor.ITALIC + player);
		}
		
		return true;
	}
	
	/**
	 * The profile, the game handler and the XML file each get the new timer value, so the next
	 * enable starts in the same state.
	 */
	public boolean toggleIGameTimer(CommandSender sender){
		if(this.profileData.getTimerSetting()){
			this.profileData.setTimerSetting(false);
			this.gameHandler.setTimer(false);
			this.fileSystem.editXMLTimerValue("false");
			this.sendPlayerMessage(sender, ChatColor.GREEN + "The game timer has been disabled.");
		}else{
			this.profileData.setTimerSetting(true);
			this.gameHandler.setTimer(true);
			this.fileSystem.editXMLTimerValue("true");
			this.sendPlayerMessage(sender, ChatColor.GREEN + "The game timer has been enabled.");
		}
		return true;
	}
	
	/**
	 * Same three-way toggle as the timer, applied to the score menu.
	 */
	public boolean toggleIScoreMenu(CommandSender sender){
		if(this.profileData.getMenuSetting()){
			this.profileData.setMenuSetting(false);
			this.gameHandler.setMenuSetting(false);
			this.fileSystem.editXMLMenuValue("false");
			this.sendPlayerMessage(sender, ChatColor.GREEN + "The game score menu has been disabled.");
		}else{
			this.profileData.setMenuSetting(true);
			this.gameHandler.setMenuSetting(true);
			this.fileSystem.editXMLMenuValue("true");
			this.sendPlayerMessage(sender, ChatColor.GREEN + "The game score menu has been enabled.");
		}
		return true;
	}
	
	/**
	 * Runs only at enable and only when money bids are configured on. If enableVault succeeds but
	 * loadVault fails, money bids are turned off in both the file and the profile. If enableVault
	 * itself returns false, nothing is changed.
	 */
	private void processVaultFirstEnable(){
		if(this.profileData.getBMoney()){
			if(this.gameHandler.enableVault()){
				if(!this.gameHandler.loadVault()){
					fileSystem.editXMLSettingsBMoney("false");
					this.profileData.setBMoney(this.getBoolean("false"));
				}
			}
		}
	}
	
	/**
	 * Returns true only when the Vault state was actually switched. It returns false in test mode,
	 * when Vault is already in the requested state, or when loading fails. In the failed-load case
	 * money bids are also set back to false in the file and the profile.
	 */
	private boolean processVaultEnableDisable(boolean enable){
		if(!nunit){
			if(enable){
				if(!this.gameHandler.getIsVaultActive()){
					// Unlike at first enable, the result of enableVault is not checked here; only
					// loadVault decides success.
					this.gameHandler.enableVault();
					if(this.gameHandler.loadVault()){
						return true;
					}else{
						fileSystem.editXMLSettingsBMoney("false");
						this.profileData.setBMoney(this.getBoolean("false"));
						return false;
					}
				}
			}else{
				if(this.gameHandler.getIsVaultActive()){
					this.gameHandler.disableVault();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The game handler is reloaded before the file layer, so the log keeps the lines of the stop.
	 */
	public void onReload(){
		this.gameHandler.onReload();
		this.fileSystem.onReload();
	}
	
	/**
	 * Accepts "true" or "false" in any case and saves it to the file and the profile before
	 * applying it to the logger.
	 */
	public void setLogger(CommandSender sender, String value){
		String data = value.toLowerCase();
		if(!this.isTypeTrueOrFalse(data)){
			this.sendPlayerMessage(sender, ChatColor.RED + this.getErrorCode());
		}else{
			this.fileSystem.editXMLLogValue(data);
			this.profileData.setIsLogging(this.getBoolean(data));
			// When logging is being turned off, this line is written before setLogging is called,
			// so it is logged before the new value takes effect.
			if(!this.profileData.getLogValue()){
				this.log.log(Level.FINE, "OtherPlayerMessage: Player " + sender.getName() + ", " + "Logger is set to " + this.profileData.getLogValue());
			}
			this.fileSystem.setLogging(data);
			this.sendPlayerMessage(sender, ChatColor.GREEN + "Logger is set to " + ChatColor.WHITE + ChatColor.ITALIC + this.profileData.getLogValue());
		}
	}
	
	/**
	 * Writes the sender's text at INFO level with their name, then confirms it to them. Unlike the
	 * helpers below, it does not check the test-mode flag.
	 */
	public void logCustomRSPMessage(CommandSender sender, String message){
			
		this.log.info(sender.getName() + " Message: " + message);
		
		this.sendPlayerMessage(sender, ChatColor.GREEN + "Message ," + message + ". logged");
	}
	
	/**
	 * Color codes are removed for the log copy only; the player receives the colored text.
	 */
	public synchronized void sendPlayerMessage(CommandSender sender, String message){
		if(!nunit){
			log.log(Level.FINE, "SendPlayerMessage: Player " + sender.getName() + ", " + ChatColor.stripColor(message));
			sender.sendMessage(message);
		}
	}
	
	/**
	 * Sends to a player by name rather than by sender, so invites can reach players who did not
	 * run the command. The log line is written even when the player is not found.
	 */
	protected synchronized void sendOtherPlayerMessage(String playerName, String message){
		if(!nunit){
			log.log(Level.FINE, "OtherPlayerMessage: Player " + playerName + ", " + ChatColor.stripColor(message));
			Player player = Bukkit.getPlayer(playerName);
			// the player may be offline
			if(player != null){
				player.sendMessage(message);
			}
		}
	}
}

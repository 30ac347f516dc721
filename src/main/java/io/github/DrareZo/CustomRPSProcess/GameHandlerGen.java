/*
 * Validates a start-game command against profile data. It first sorts the command into a command
 * type by its word count, then checks the game name and player field through HandlerVerifier.
 * checkWhatCommand must run before the checks, because getNewGameCode reads commandType right
 * after it. The type-check hook records any extra setting on the game being built.
 */
package io.github.DrareZo.CustomRPSProcess;

import io.github.DrareZo.CustomRPSDataVerifier.ConfigCommandTypes;
import io.github.DrareZo.CustomRPSDataVerifier.ConfigDataTypes;
import io.github.DrareZo.CustomRPSDataVerifier.HandlerVerifier;
import io.github.DrareZo.CustomRPSSysyemData.CRPSProfileData;

public class GameHandlerGen extends HandlerVerifier{

	private ConfigCommandTypes commandType;

	/**
	 * Checks the given game command against the profile data.
	 * Returns false if the command or its config is not correct.
	 */
	public boolean getNewGameCode(CRPSProfileData profileData, String args, boolean nunit) {
		this.nunit = nunit;
		// Uses the fixed name "sender" as the sender.
		return getNewGameCode(profileData, args, "sender");
	}

	public boolean getNewGameCode(CRPSProfileData profileData, String args, String senderName) {
		this.profileData = profileData;
		// A fresh builder and an empty error on each call, so a previous check leaves nothing
		// behind.
		gameType = new StringBuilder();
		startGameErrorCode = "";

		//Check data
		checkWhatCommand(args);
		String[] command = args.split(" ");

		// Unknown stops here. Any other type means two to four words, so command[0] and command[1]
		// exist.
		if(commandType.equals(ConfigCommandTypes.Unknown)){
			return false;
		}else if(!checkGameName(command[0].toLowerCase())){
			return false;
		}else if(!checkPlayers(command[1], senderName)){
			return false;
		}
		return true;
	}

	private void checkWhatCommand(String args){
		String[] command = args.split(" ");
		commandType = ConfigCommandTypes.Unknown;

		// Only two to four words are accepted. For example, "duel all" is a plain Game, while
		// "duel all x" tries x as a custom type first and then as an extra setting.
		if(command.length < 2 || command.length > 4){
			commandType = ConfigCommandTypes.Unknown;
			startGameErrorCode = "Use /crps <gameName> <Players|all> <playerBid> <serverBid>";
		}
		if(command.length == 2){
			commandType = ConfigCommandTypes.Game;
			startGameErrorCode = "Use /crps-start <GameCodeName> <Players|all> <BitType(BidAmount)> <ServerBid>";
		}
		if(command.length == 3){
			if(checkCustomType(command[2])){
				commandType = ConfigCommandTypes.GameAndType;
			}else if(checkExtraSetting(command[2].toLowerCase()+":")){
				commandType = ConfigCommandTypes.GameAndExtra;
			} else {
				commandType = ConfigCommandTypes.Unknown;
				startGameErrorCode = "CRPS Error: unknown command value: '"+ command[2]
										+"', \n Use /crps-start <GameCodeName> <Players|all> <BitType(BidAmount)> <ServerBid>";
			}
		}
		// With four words, the third must be a custom type and the fourth an extra setting; any
		// other mix leaves the type Unknown.
		if(command.length == 4){
			if(checkCustomType(command[2])){
				if(checkExtraSetting(command[3].toLowerCase()+":")){
					commandType = ConfigCommandTypes.GameAndExtra;
				}else{
					startGameErrorCode = "CRPS Error: unknown command value: '"+ command[3]+"'";
				}
			}else{
				startGameErrorCode = "CRPS Error: unknown command value: '"+ command[2]
										+"', \n Use /crps-start <GameCodeName> <Players|all> <BitType(BidAmount)> <ServerBid>";
			}
		}
	}
	
	@Override
	protected boolean runTypeCheck(boolean value, ConfigDataTypes configName){
		if(value){
			gameType.append("-(ExtraSettings)");
			game.setExtraSettings(configName.toString());
			return true;
		}
		startGameErrorCode = "The type "+ configName.toString() +" is not enabled.";
		return false;
	}
}

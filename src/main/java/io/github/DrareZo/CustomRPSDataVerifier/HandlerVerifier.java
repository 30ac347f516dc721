package io.github.DrareZo.CustomRPSDataVerifier;

import io.github.DrareZo.CustomRPSSysyemData.CRPSProfileData;
import io.github.DrareZo.CustomRPSSysyemData.GameData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Checks each part of a start-game command against the profile data and fills in the game. A
 * check that fails leaves its reason in startGameErrorCode.
 */
public class HandlerVerifier {
	private static final Pattern CUSTOM_TYPE = Pattern.compile("(\\w+)\\((\\d{1,9})\\)");
	/**
	 * When true, no server call is made, so "all" invites only the sender.
	 */
	protected boolean nunit = false;
	protected CRPSProfileData profileData;
	protected StringBuilder gameType = new StringBuilder();
	protected String startGameErrorCode = "";
	protected GameData game = new GameData();

	/**
	 * The name must be one of the profile's game codes. Sets the code type (the name) and the code
	 * (the groups after the slash).
	 */
	protected boolean checkGameName(String name) {
		String setting = profileData.getGameSettingWithName(name);
		if (setting.equals("not_found")) {
			startGameErrorCode = "The game code " + name + " was not found, see /ccode.";
			return false;
		}
		game.setGameCodeType(name);
		game.setGameCode(setting.split("/")[1]);
		return true;
	}

	/**
	 * "all" invites every online player not on the ignore list, and "bob-carol" the players named,
	 * who must be online.
	 * The sender always plays, and a game needs two players.
	 */
	protected boolean checkPlayers(String players, String senderName) {
		List<String> gamePlayers = new ArrayList<String>();
		gamePlayers.add(senderName);
		if (players.equalsIgnoreCase("all")) {
			if (!nunit) {
				for (Player player : Bukkit.getOnlinePlayers()) {
					if (!gamePlayers.contains(player.getName()) && !profileData.isPlayerOnIgnoreList(player.getName())) {
						gamePlayers.add(player.getName());
					}
				}
			}
		} else {
			for (String named : players.split("-")) {
				// An online player is invited under the name the server knows them by.
				Player online = nunit ? null : Bukkit.getPlayer(named);
				String player = online != null ? online.getName() : named;
				if (profileData.isPlayerOnIgnoreList(player)) {
					startGameErrorCode = "The player " + player + " is on the ignore list.";
					return false;
				}
				if (!nunit && online == null && !named.isEmpty()) {
					startGameErrorCode = "The player " + named + " is not online.";
					return false;
				}
				if (!player.isEmpty() && !gamePlayers.contains(player)) {
					gamePlayers.add(player);
				}
			}
		}
		if (gamePlayers.size() < 2) {
			startGameErrorCode = "A game needs at least two players.";
			return false;
		}
		game.setGamePlayers(gamePlayers);
		return true;
	}

	/**
	 * A player bid in the form Type(Amount), e.g. "diamond(5)", whose type is one of the profile's
	 * custom types.
	 */
	protected boolean checkCustomType(String word) {
		Matcher matcher = CUSTOM_TYPE.matcher(word);
		if (!matcher.matches() || profileData.getCustomTypeName(matcher.group(1).toUpperCase()).equals("not_found")) {
			return false;
		}
		game.setBidType(matcher.group(1).toUpperCase(), Integer.parseInt(matcher.group(2)));
		return true;
	}

	/**
	 * A server bid, as CustomRPSPlugin names it with a colon after, e.g. "bheart:". The bid's value
	 * from the profile goes into the game, and runTypeCheck decides with whether the profile has it
	 * on.
	 */
	protected boolean checkExtraSetting(String word) {
		switch (word) {
		case "bheart:":
			game.setServerBid(profileData.getBheartValue());
			return runTypeCheck(profileData.getBHeart(), ConfigDataTypes.BHeart);
		case "bxp:":
			game.setServerBid(profileData.getBxpValue());
			return runTypeCheck(profileData.getBXp(), ConfigDataTypes.BXp);
		case "bmoney:":
			game.setServerBid(profileData.getBmoneyValue());
			return runTypeCheck(profileData.getBMoney(), ConfigDataTypes.BMoney);
		case "bdeath:":
			return runTypeCheck(profileData.getBDeath(), ConfigDataTypes.BDeath);
		case "bgruesomedeath:":
			return runTypeCheck(profileData.getBGruesomeDeath(), ConfigDataTypes.BGruesomeDeath);
		default:
			return false;
		}
	}

	protected boolean runTypeCheck(boolean value, ConfigDataTypes configName) {
		return value;
	}

	public GameData getGameData() {
		return game;
	}

	public String getErrorCode() {
		return startGameErrorCode;
	}
}

/*
 * Holds one player's preferences: five boolean flags from bheart through bmoney, three of which
 * have a double value defaulting to 5.0, timer, menu and logging switches, and three string lists
 * for custom types, saved game settings and ignored players. Game settings are stored lowercased
 * and looked up by the part before the first slash, once parentheses are removed. Lookups on both
 * lists return the text "not_found" instead of null. Setters and getters only store and read
 * fields, while the list methods do the searching.
 */
package io.github.DrareZo.CustomRPSSysyemData;

import java.util.ArrayList;
import java.util.List;

public class CRPSProfileData {

	private boolean bheart;
	private boolean bxp;
	private boolean bdeath;
	private boolean bgruesomedeath;
	private boolean bmoney;
	private double bxpValue = 5.0;
	private double bmoneyValue = 5.0;
	private double bheartValue = 5.0;
	private boolean timer;
	private boolean menu;
	private boolean logValue = false;
	private List<String> customTypes = new ArrayList<String>(); // all types of custom's player has
	private List<String> gameSettings = new ArrayList<String>(); // all types of game settings  player has
	private List<String> ignoreList = new ArrayList<String>();
	
	
	public void addGameSetting(String setting) {
		// Lowercasing here means a name passed to the lookup methods must also be lowercase to
		// match, since they compare with equals.
		this.gameSettings.add(setting.toLowerCase());
	}

	public void addCustomType(String type) {
		this.customTypes.add(type);
	}

	public void setBHeart(boolean value) {
		this.bheart = value;
	}

	public void setBXp(boolean value) {
		this.bxp = value;
	}

	public void setBDeath(boolean value) {
		this.bdeath = value;
	}

	public void setBGruesomeDeath(boolean value) {
		this.bgruesomedeath = value;
	}

	public void setBMoney(boolean value) {
		this.bmoney = value;
	}

	public boolean getBHeart() {
		return this.bheart;
	}

	public boolean getBXp() {
		return this.bxp;
	}

	public boolean getBDeath() {
		return this.bdeath;
	}

	public boolean getBGruesomeDeath() {
		return this.bgruesomedeath;
	}

	public boolean getBMoney() {
		return this.bmoney;
	}
	
	public List<String> getAllCustomTypes() {
		// Returns the live list, so a caller's changes alter this profile.
		return this.customTypes;
	}

	public List<String> getAllGameSettings() {
		return this.gameSettings;
	}
	
	/*
	 * Gets and removes custom settings for player with name
	 * @param name name to comare
	 * @return the settings else "not_found"
	 */
	public String removeGameSettingWithName(String name) {
		// The index is kept by hand because the for-each loop has none; removing and then
		// returning at once avoids a ConcurrentModificationException from the iterator.
		int count = 0;
		for (String value : this.gameSettings) {
			// For example "(duel/rock/paper)" becomes "duel/rock/paper", and its part before the
			// first slash, "duel", is compared with name.
			String gameName = value.replace("(", "").replace(")", "").split("/")[0];
			if (gameName.equals(name)) {
				this.gameSettings.remove(count);
				return value;
			}
			count++;
		}
		return "not_found";
	}
	
	/*
	 * Gets custom settings for player with name
	 * @param name name to comare
	 * @return the settings else "not_found"
	 */
	public String getGameSettingWithName(String name) {
		for (String value : this.gameSettings) {
			String gameName = value.replace("(", "").replace(")", "").split("/")[0];
			if (gameName.equals(name)) {
				return value;
			}
		}
		return "not_found";
	}

	/*
	 * Gets and removes player custom type name
	 * @param name name to comare
	 * @retuen type if found else "not_found"
	 */
	public String removeCustomTypeName(String name) {
		// Only the first equal entry is removed; duplicates added through addCustomType stay.
		int count = 0;
		for (String value : this.customTypes) {
			if (value.equals(name)) {
				this.customTypes.remove(count);
				return value;
			}
			count++;
		}
		return "not_found";
	}

	/*
	 * Gets player custom type name
	 * @param name name to comare
	 * @retuen type if found else "not_found"
	 */
	public String getCustomTypeName(String name) {
		for (String value : this.customTypes) {
			if (value.equals(name)) {
				return value;
			}
		}
		return "not_found";
	}


	public void removeAllCustomTypes() {
		this.customTypes.clear();
	}
	
	public void removeAllGameSetting() {
		this.gameSettings.clear();
	}

	public void setBXpValue(String bxpValue) {
		// Throws NumberFormatException for text that is not a number, and the old value then stays
		// in place.
		this.bxpValue = Double.parseDouble(bxpValue);
	}

	public void setBHeartValue(String bheartValue) {
		this.bheartValue = Double.parseDouble(bheartValue);
	}

	public void setBMoneyValue(String bmoneyValue) {
		this.bmoneyValue = Double.parseDouble(bmoneyValue);
	}

	public double getBxpValue() {
		return this.bxpValue;
	}

	public double getBmoneyValue() {
		return this.bmoneyValue;
	}

	public double getBheartValue() {
		return this.bheartValue;
	}
	
	public boolean isPlayerOnIgnoreList(String player) {
		for (int i = 0; i < this.ignoreList.size(); i++) {
			if (this.ignoreList.get(i).equals(player)) {
				return true;
			}
		}			
		return false;
	}
	
	/**
	 * Toggles the player: an existing entry is removed and true returned; otherwise the name is
	 * added and false returned, so true means the player is no longer ignored.
	 */
	public boolean playerToIgnore(String player) {
		for (int i = 0; i < this.ignoreList.size(); i++) {
			if (this.ignoreList.get(i).equals(player)) {
				this.ignoreList.remove(i);
				return true;
			}
		}
		this.ignoreList.add(player);
		return false;
	}
	
	public List<String> getIgnoreList() {
		// Returns a copy, unlike the custom type and game setting getters.
		return new ArrayList<>(this.ignoreList);
	}

	public boolean getTimerSetting() {
		return this.timer;
	}
	
	public void setTimerSetting(boolean timer) {
		this.timer = timer;
	}
	
	public void setMenuSetting(boolean menu) {
		this.menu = menu;
	}
	
	public boolean getMenuSetting() {
		return this.menu;
	}
	
	public void setIsLogging(boolean logValue) {
		this.logValue = logValue;
	}
	
	public boolean getLogValue() {
		return this.logValue;
	}
}

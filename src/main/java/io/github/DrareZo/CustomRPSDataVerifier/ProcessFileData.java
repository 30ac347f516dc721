/*
 * Builds a profile from flat lines, where a line without ": " is a section marker and each "Name:
 * value" line is dispatched on the marker and the name together. A pair that no case expects is
 * ignored, including a known name under the wrong section.
 */
package io.github.DrareZo.CustomRPSDataVerifier;

import io.github.DrareZo.CustomRPSSysyemData.CRPSProfileData;

import java.util.List;

/**
 * Turns the list XMLFileReader.readAllXMLProfileInfo returns into a CRPSProfileData. Each
 * "Name: value" line is read under the section marker before it, as BHeart stands both in
 * DEFAULT_BIDS (on/off) and in DEFAULT_VALUES (its amount).
 */
public class ProcessFileData {

	public CRPSProfileData processXMLProfileConfig(List<String> fileData) {
		CRPSProfileData profileData = new CRPSProfileData();
		String section = "";
		for (String line : fileData) {
			// The limit of 2 keeps any later ": " inside the value, so "a: b" stays whole.
			String[] data = line.split(": ", 2);
			if (data.length < 2) {
				section = line;
				continue;
			}
			String value = data[1];
			// Keys join section and name with a space, as in "DEFAULT_VALUES BHeart"; a name
			// before any marker gives " BHeart" and matches nothing.
			switch (section + " " + data[0]) {
			case "DEFAULT_BIDS BHeart": profileData.setBHeart(Boolean.parseBoolean(value)); break;
			case "DEFAULT_BIDS BXp": profileData.setBXp(Boolean.parseBoolean(value)); break;
			case "DEFAULT_BIDS BDeath": profileData.setBDeath(Boolean.parseBoolean(value)); break;
			case "DEFAULT_BIDS BGruesomeDeath": profileData.setBGruesomeDeath(Boolean.parseBoolean(value)); break;
			case "DEFAULT_BIDS BMoney": profileData.setBMoney(Boolean.parseBoolean(value)); break;
			case "DEFAULT_VALUES BHeart": profileData.setBHeartValue(value); break;
			case "DEFAULT_VALUES BXp": profileData.setBXpValue(value); break;
			case "DEFAULT_VALUES BMoney": profileData.setBMoneyValue(value); break;
			case "SETTING_VALUES Menu": profileData.setMenuSetting(Boolean.parseBoolean(value)); break;
			case "SETTING_VALUES Timer": profileData.setTimerSetting(Boolean.parseBoolean(value)); break;
			case "SETTING_VALUES Log": profileData.setIsLogging(Boolean.parseBoolean(value)); break;
			// Custom types and game settings are added, not set, so repeated lines accumulate.
			case "CUSTOM_TYPES CustomType": profileData.addCustomType(value); break;
			case "GAME_SETTINGS GameSetting": profileData.addGameSetting(value); break;
			default: break;
			}
		}
		return profileData;
	}
}

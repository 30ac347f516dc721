package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;
import java.util.List;

/**
 * Single entry point combining the writer, reader and editor. It keeps no reference to the profile
 * file; every method takes it as an argument.
 */
public class XMLSystem {

	private XMLDefaultFiles defaultFiles	= new XMLDefaultFiles();
	private XMLFileReader xmlReader			= new XMLFileReader();
	private XMLFileEditor xmlEditor		= new XMLFileEditor();
	
	/**
	 * Creates the default XML user profile configuration file used by the plugin.
	 */
	public void createDefaultUserProfile(File file) {
		defaultFiles.createDefaultUserProfile(file);
	}
	
	/**
	 * Reads all the XML profile info.
	 * @return List<String>
	 */
	public List<String> readAllXMLProfileInfo(File file) {
		return xmlReader.readAllXMLProfileInfo(file);
	}

	/** 
	 * Adds a custom bid type to the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean addXMLCustomType(File file, String type) {
		return xmlEditor.addXMLCustomType(file, type);
	}
	
	/** 
	 * Removes a custom bid type from the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean removeXMLCustomType(File file, String type) {
		// The false flag is the removeAll parameter. removeAllXMLCustomType passes true with an
		// empty string as the name.
		return xmlEditor.removeXMLCustomType(file, type, false);
	}
	
	/** 
	 * Edits a custom bid type in the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean editXMLCustomType(File file, String type, String value) {
		return xmlEditor.editXMLCustomType(file, type, value);
	}
	
	/** Removes all custom bid types from the XML file.
	 * @return boolean
	 */
	public boolean removeAllXMLCustomType(File file) {
		return xmlEditor.removeXMLCustomType(file, "", true);
	}

	/** 
	 * Adds a new game setting to the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean addXMLGameSetting(File file, String setting) {
		return xmlEditor.addXMLGameSetting(file, setting);
	}
	
	/** 
	 * Removes a game setting from the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean removeXMLGameSetting(File file, String setting) {
		return xmlEditor.removeXMLGameSetting(file, setting, false);
	}
	
	/** 
	 * Edits a game setting in the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean editXMLGameSetting(File file, String setting, String value) {
		return xmlEditor.editXMLGameSetting(file, setting, value);
	}
	
	/** 
	 * Removes all game settings from XML file.
	 * @return boolean
	 */
	public boolean removeAllXMLGameSetting(File file) {
		// Same call as removeXMLGameSetting, but with removeAll set to true and an empty name.
		return xmlEditor.removeXMLGameSetting(file, "", true);
	}
	
	/**
	 * Edits the server default bid type Hearts.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBHearts(File file, String value) {
		// Attribute names passed here must match those written by XMLDefaultFiles exactly, e.g.
		// "BHeart" without the trailing s of the method name.
		return xmlEditor.editXMLDefaultSetting(file, "BHeart", value);
	}
	
	/**
	 * Edits the server default bid type XP.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBXp(File file, String value) {
		return xmlEditor.editXMLDefaultSetting(file, "BXp", value);
	}
	
	/**
	 * Edits the server default bid type Death.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBDeath(File file, String value) {
		return xmlEditor.editXMLDefaultSetting(file, "BDeath", value);
	}
	
	/**
	 * Edits the server default bid type Gruesom Death.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBGruesomeDeath(File file, String value) {
		return xmlEditor.editXMLDefaultSetting(file, "BGruesomeDeath", value);
	}
	
	/**
	 * Edits the server default bid type Money.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBMoney(File file, String value) {
		return xmlEditor.editXMLDefaultSetting(file, "BMoney", value);
	}
	
	/**
	 * Edits the server default bid money value.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBMoneyValue(File file, String value) {
		// Uses the same attribute names as the flag edits above. editXMLDefaultSettingValue
		// targets Number instead of Value, so BMoney here changes the amount, not the on/off flag.
		return xmlEditor.editXMLDefaultSettingValue(file, "BMoney", value);
	}
	
	/**
	 * Edits the server default bid hearts value.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBHeartsValue(File file, String value) {
		return xmlEditor.editXMLDefaultSettingValue(file, "BHeart", value);
	}
	
	/**
	 * Edits the server default bid XP value.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBXpValue(File file, String value) {
		return xmlEditor.editXMLDefaultSettingValue(file, "BXp", value);
	}
	
	/**
	 * Edits the server setting Timer.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLTimerValue(File file, String value) {
		// Timer, Menu and Log are Setting elements, so these go through editXMLDefaultSettings.
		return xmlEditor.editXMLDefaultSettings(file, "Timer", value);
	}
	
	/**
	 * Edits the server setting Menu.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLMenuValue(File file, String value) {
		return xmlEditor.editXMLDefaultSettings(file, "Menu", value);
	}
	
	/**
	 * Edits the server setting Log.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLLogValue(File file, String value) {
		return xmlEditor.editXMLDefaultSettings(file, "Log", value);
	}
	
}

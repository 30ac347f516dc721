package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;

/**
 * Maps each profile operation to the element and attribute names written by XMLDefaultFiles. The
 * shared logic sits in XMLFileEditorAbstract.
 */
public class XMLFileEditor extends XMLFileEditorAbstract{

	/** 
	 * Adds a custom bid type to the XML file.
	 * @param block
	 * @param String
	 * @return boolean
	 */
	public boolean addXMLCustomType(File file, String block) {
		// Parent and child element.
		return addAttributeToXML(file, block, "CustomTypes", "CustomType","BType");
	}
	
	/** 
	 * Removes a custom bid type from the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean removeXMLCustomType(File file, String block, boolean removeAll){
		// Passes the root tag "RspProfileConfig" along with the parent, child and attribute names.
		return removeAttributeFromXML(file, block, removeAll, "RspProfileConfig", "CustomTypes","CustomType","BType");
	}
	
	/** 
	 * Edits a custom bid type in the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean editXMLCustomType(File file, String type, String newValue) {
		return editAttributeInXML(file, "CustomTypes", "CustomType", type, newValue);
	}
	
	/* ---|---|---|---|--- */
	
	/** 
	 * Edits a server default bid type.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLDefaultSetting(File file, String type, String newValue) {
		// Value, Number and Setting under RspProfile share attribute names such as BHeart. The
		// child tag passed here decides whether the flag, the amount or a switch is edited.
		return editAttributeInXML(file, "RspProfile", "Value", type, newValue);
	}
	
	/** 
	 * Edits the server default bid value.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLDefaultSettingValue(File file, String type, String newValue) {
		return editAttributeInXML(file, "RspProfile", "Number", type, newValue);
	}
	
	/** 
	 * Edits the server default Games settings.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLDefaultSettings(File file, String type, String newValue) {
		return editAttributeInXML(file, "RspProfile", "Setting", type, newValue);
	}

	/**
	 * Edits a game setting in the XML file.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLGameSetting(File file, String setting, String newValue) {
		return editAttributeInXML(file, "GameSettings", "GameSetting", setting, newValue);
	}

	/** 
	 * Adds a new game setting to the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean addXMLGameSetting(File file, String setting) {
		return addAttributeToXML(file, setting, "GameSettings", "GameSetting", "GSetting");
	}
	
	/** 
	 * Removes game setting from XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean removeXMLGameSetting(File file, String setting, boolean removeAll) {
		return removeAttributeFromXML(file, setting, removeAll, "RspProfileConfig", "GameSettings", "GameSetting", "GSetting");
	}
}

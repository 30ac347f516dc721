package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

/**
 * Owns the single profile file and the plugin log. Every XML method below forwards to XMLSystem
 * with that same rspFile.
 */
public class FileSystem {
	
	private String				rspFileName			= "ProfileConfig.xml";
	private String				PathType;
	private String				LogPathType;
	private String				workingDir;
	private boolean				loggerEnabled		= false;
	private FileLogger			logger				= new FileLogger();
	private XMLSystem			xmlConfig			= new XMLSystem();
	private File				rspFile;
	

	/**
	 * Field initializers run before this body, so logger and xmlConfig already exist when
	 * configSetupDir uses them.
	 */
	public FileSystem() {
		configSetupDir();
	}
	
	/**
	 * Configures the setup directory for the files.
	 */
	private void configSetupDir() {
		// All paths are resolved against the server's working directory. For example, "/srv/mc"
		// gives "/srv/mc/plugins/CustomRSP/ProfileConfig.xml" on Linux.
		workingDir = System.getProperty("user.dir");
		
		// Gets the current operating system and sets the pathType to the files respective to this operating system.
		String your_os = System.getProperty("os.name").toLowerCase();
		
		// This is a substring match on the lowercased name, so "windows 10" matches "win".
		if (your_os.indexOf("win") >= 0) {
			PathType = "\\plugins\\CustomRSP\\";
			LogPathType = "\\plugins\\CustomRSP\\CustomRPSLog.log";
		} else if (your_os.indexOf("nix") >= 0 || your_os.indexOf("nux") >= 0) {
			PathType = "/plugins/CustomRSP/";
			LogPathType = "/plugins/CustomRSP/CustomRPSLog.log";
		} else {
			PathType = "{others}";
			LogPathType = "{others}";
		}
		
		try { 
			// Setting up the file and directory paths.
			String rspPath = (workingDir + PathType + rspFileName);
			String rspDir = (workingDir + PathType);
			String logDir = (workingDir + LogPathType);
			File dir = new File(rspDir);
			rspFile = new File(rspPath);
			// mkdir creates only the last directory, so the plugins directory must already exist.
			// Otherwise createNewFile throws and the catch below runs.
			dir.mkdir();

			// createNewFile returns true only when the file did not exist. The defaults are
			// therefore written once, and an existing profile is kept as it is.
			if (rspFile.createNewFile()) {
				// Creating a new XML file.
				xmlConfig.createDefaultUserProfile(rspFile);
			}
			// loggerEnabled becomes true only when configLogger reports success. onReload and
			// getCustomRPSLogger both check it.
			if (logger.configLogger(logDir)) {
				loggerEnabled = true;
			}
			
		} catch (IOException e) {
			// Reaching here skips the logger setup above, so loggerEnabled stays false and
			// getCustomRPSLogger returns null.
			System.out.println("[CraftWanderer] [CraftFileSystem Error] There was an error setting up the XML file needed for this plugin.");
		}
	}
	/* * * * * * * * * * *
	 *     Plugin System
	 * * * * * * * * * * */
	
	/**
	 * Reloads the logger when the plugin is reloaded.
	 */
	public void onReload() {
		if (loggerEnabled) {
			logger.onReload();
		}
	}
	
	/**
	 * Returns null whenever the logger could not be set up, so callers must check the result.
	 */
	public Logger getCustomRPSLogger() {
		if (loggerEnabled) {
			return logger.getLogger();
		} 
		return null;
	}
	
	/**
	 * Only the exact lowercase strings "true" and "false" change the level. Any other value leaves
	 * it as it is, and null throws NullPointerException.
	 */
	public void setLogging(String level) {
		if (level.equals("true")) {
			logger.setLevelDefault();
		} else if (level.equals("false")) {
			logger.setLevelOff();
		}
	}
	 
	/* * * * * * * * * * *
	 *     XML Profile
	 * * * * * * * * * * */
	
	/**
	 * Reads all the XML profile info.
	 * @return List<String>
	 */
	public List<String> readAllXMLProfileInfo() {
		return xmlConfig.readAllXMLProfileInfo(rspFile);
	}
	
	/** 
	 * Adds a custom bid type to the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean addXMLCustomType(String type) {
		return xmlConfig.addXMLCustomType(rspFile, type);
	}
	
	/** 
	 * Removes a custom bid type from the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean removeXMLCustomType(String type) {
		return xmlConfig.removeXMLCustomType(rspFile, type);
	}
	
	/** Removes all custom bid types from the XML file.
	 * @return boolean
	 */
	public boolean removeAllXMLCustomType() {
		return xmlConfig.removeAllXMLCustomType(rspFile);
	}
	
	/** 
	 * Adds a new game setting to the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean addXMLGameSetting(String setting) {
		return xmlConfig.addXMLGameSetting(rspFile, setting);
	}
	
	/**
	 * Removes a game setting from the XML file.
	 * @param String
	 * @return boolean
	 */
	public boolean removeXMLGameSetting(String setting) {
		return xmlConfig.removeXMLGameSetting(rspFile, setting);
	}
	
	/**
	 * Removes all game settings from XML file.
	 * @return boolean
	 */
	public boolean removeAllXMLGameSetting() {
		return xmlConfig.removeAllXMLGameSetting(rspFile);
	}
	
	/**
	 * Edits the server default bid type Hearts.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBHearts(String value) {
		return xmlConfig.editXMLSettingsBHearts(rspFile, value);
	}
	
	/**
	 * Edits the server default bid type XP.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBXp(String value) {
		return xmlConfig.editXMLSettingsBXp(rspFile, value);
	}
	
	/**
	 * Edits the server default bid type Death.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBDeath(String value) {
		return xmlConfig.editXMLSettingsBDeath(rspFile, value);
	}
	
	/**
	 * Edits the server default bid type Gruesom Death.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBGruesomeDeath(String value) {
		return xmlConfig.editXMLSettingsBGruesomeDeath(rspFile, value);
	}
	
	/**
	 * Edits the server default bid type Money.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBMoney(String value) {
		return xmlConfig.editXMLSettingsBMoney(rspFile, value);
	}
	
	/**
	 * Edits the server default bid money value.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBMoneyValue(String value) {
		return xmlConfig.editXMLSettingsBMoneyValue(rspFile, value);
	}
	
	/**
	 * Edits the server default bid hearts value.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBHeartsValue(String value) {
		return xmlConfig.editXMLSettingsBHeartsValue(rspFile, value);
	}
	
	/**
	 * Edits the server default bid XP value.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLSettingsBXpValue(String value) {
		return xmlConfig.editXMLSettingsBXpValue(rspFile, value);
	}
	
	/**
	 * Edits the server setting Timer.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLTimerValue(String value) {
		return xmlConfig.editXMLTimerValue(rspFile, value);
	}
	
	/**
	 * Edits the server setting Menu.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLMenuValue(String value) {
		return xmlConfig.editXMLMenuValue(rspFile, value);
	}
	
	/**
	 * Edits the server setting Log.
	 * @param String
	 * @return bollean
	 */
	public boolean editXMLLogValue(String value) {
		return xmlConfig.editXMLLogValue(rspFile, value);
	}
}

package io.github.DrareZo.CustomRPSDataVerifier;

import org.bukkit.Material;

/**
 * Checks the values typed into the setting commands. A check that refuses leaves its reason for
 * getErrorCode.
 */
public class DataVerifier {
	/**
	 * A full game code: "(name)/" and two or more dash-separated groups, each a move followed by at
	 * least one move it beats, e.g. "(rps)/(rock,scissors)-(paper,rock)-(scissors,paper)".
	 */
	private static final String GAME_SETTING = "\\(\\w+\\)/\\(\\w+(,\\w+)+\\)(-\\(\\w+(,\\w+)+\\))+";
	private String errorCode = "";

	public boolean isTypeTrueOrFalse(String value) {
		if (value.equals("true") || value.equals("false")) {
			return true;
		}
		errorCode = "The value '" + value + "' must be true or false.";
		return false;
	}

	public boolean isTypeDoubleValue(String value) {
		try {
			if (Double.isFinite(Double.parseDouble(value))) {
				return true;
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		errorCode = "The value '" + value + "' must be a number.";
		return false;
	}

	public boolean isTypeMaterial(String value) {
		if (Material.matchMaterial(value) != null) {
			return true;
		}
		errorCode = "The material '" + value + "' was not found.";
		return false;
	}

	public boolean runGameSettingsCheck(String value) {
		if (value.matches(GAME_SETTING)) {
			return true;
		}
		errorCode = "The game code '" + value + "' must have the form (name)/(move,beaten,...)-(move,beaten,...).";
		return false;
	}

	public boolean getBoolean(String value) {
		return Boolean.parseBoolean(value);
	}

	public String getErrorCode() {
		return errorCode;
	}
}

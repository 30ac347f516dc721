/*
 * Checks that ProcessFileData routes each name by its section marker, and that DataVerifier
 * accepts or refuses typed values and leaves the reason behind.
 */
package io.github.DrareZo.CustomRPSDataVerifier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.DrareZo.CustomRPSSysyemData.CRPSProfileData;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Reading the profile's sections, and the checks on typed values.
 */
public class ProfileRulesTest {

	@Test
	public void eachSectionIsReadUnderItsMarker() {
		// BHeart appears under both DEFAULT_BIDS and DEFAULT_VALUES, so the asserts show that the
		// marker, not the name, picks the setter; PROFILE_END is a trailing marker with nothing
		// after it.
		CRPSProfileData data = new ProcessFileData().processXMLProfileConfig(Arrays.asList("DEFAULT_BIDS", "BHeart: true", "BXp: false",
				"BDeath: true", "BGruesomeDeath: false", "BMoney: true", "DEFAULT_VALUES", "BHeart: 2", "BXp: 3.5", "BMoney: 9",
				"SETTING_VALUES", "Menu: true", "Timer: false", "Log: true", "CUSTOM_TYPES", "CustomType: DIAMOND", "GAME_SETTINGS",
				"GameSetting: (BigBang)/(a,b)-(b,a)", "PROFILE_END"));
		assertTrue(data.getBHeart() && !data.getBXp() && data.getBDeath() && !data.getBGruesomeDeath() && data.getBMoney());
		// The value strings "2", "3.5" and "9" come back as the doubles 2.0, 3.5 and 9.0.
		assertEquals(List.of(2.0, 3.5, 9.0), List.of(data.getBheartValue(), data.getBxpValue(), data.getBmoneyValue()));
		assertTrue(data.getMenuSetting() && !data.getTimerSetting() && data.getLogValue());
		assertEquals(List.of("DIAMOND"), data.getAllCustomTypes());
		// Stored as "(BigBang)/...", the setting is found under "bigbang" and returned
		// lower-cased.
		assertEquals("(bigbang)/(a,b)-(b,a)", data.getGameSettingWithName("bigbang"));
	}

	@Test
	public void verifiersRefuseWithAReason() {
		DataVerifier verifier = new DataVerifier();
		assertTrue(verifier.isTypeTrueOrFalse("false") && verifier.isTypeDoubleValue("-2.5") && verifier.isTypeMaterial("gold_ingot"));
		assertFalse(verifier.isTypeTrueOrFalse("yes"));
		assertEquals("The value 'yes' must be true or false.", verifier.getErrorCode());
		// "5x" fails to parse, and "NaN" parses but is not finite, so both are refused.
		assertFalse(verifier.isTypeDoubleValue("5x") || verifier.isTypeDoubleValue("NaN"));
		assertFalse(verifier.isTypeMaterial("gold"));
		assertEquals("The material 'gold' was not found.", verifier.getErrorCode());
		assertTrue(verifier.runGameSettingsCheck("(rps)/(rock,scissors)-(paper,rock)-(scissors,paper)"));
		// Each code breaks the pattern in one way: a name without parentheses, a single group, a
		// group with no beaten move, a missing slash, and a trailing dash.
		for (String code : new String[] { "rps/(rock,scissors)-(paper,rock)", "(rps)/(rock,scissors)", "(rps)/(rock)-(paper,rock)",
				"(rps)(rock,scissors)-(paper,rock)", "(rps)/(rock,scissors)-(paper,rock)-" }) {
			assertFalse(verifier.runGameSettingsCheck(code), code);
		}
		// Only the last refusal's message remains, and it names the expected form.
		assertTrue(verifier.getErrorCode().contains("(name)/(move,beaten,...)-(move,beaten,...)"));
	}
}

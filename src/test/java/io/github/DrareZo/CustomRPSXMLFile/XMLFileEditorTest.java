/*
 * Starts from the default profile written by XMLDefaultFiles, edits it with XMLFileEditor and
 * reads the raw file after each call to check what was written. The add, remove and edit calls
 * return false when nothing matched, as the second DIAMOND removal and the unknown setting show.
 */
package io.github.DrareZo.CustomRPSXMLFile;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Adding, removing and editing in the default profile file.
 */
public class XMLFileEditorTest {
	@TempDir
	File folder;

	@Test
	public void addRemoveAndEdit() throws Exception {
		File file = new File(folder, "ProfileConfig.xml");
		// The default profile already holds the rps and BigBang codes used below.
		new XMLDefaultFiles().createDefaultUserProfile(file);
		XMLFileEditor editor = new XMLFileEditor();
		// New types are appended after the existing ones, inside CustomTypes.
		assertTrue(editor.addXMLCustomType(file, "DIAMOND") && editor.addXMLCustomType(file, "STONE"));
		assertTrue(read(file).contains("<CustomType BType=\"DIAMOND\"/><CustomType BType=\"STONE\"/></CustomTypes>"));
		assertTrue(editor.removeXMLCustomType(file, "DIAMOND", false));
		assertFalse(editor.removeXMLCustomType(file, "DIAMOND", false));
		assertTrue(read(file).contains("<CustomType BType=\"STONE\"/>") && !read(file).contains("DIAMOND"));
		// STONE is the only type left, so it is the one rewritten to GOLD.
		assertTrue(editor.editXMLCustomType(file, "BType", "GOLD") && read(file).contains("<CustomType BType=\"GOLD\"/>"));
		// A game setting kept lower-cased in memory is removed from the file whatever its case.
		assertTrue(editor.removeXMLGameSetting(file, "(bigbang)/(scissors,paper,lizard)-(paper,rock,spock)-(rock,scissors,lizard)"
				+ "-(lizard,spock,paper)-(spock,scissors,rock)", false));
		assertTrue(read(file).contains("(rps)") && !read(file).contains("BigBang"));
		// rps is the only code left, so it is the one rewritten to duel.
		assertTrue(editor.editXMLGameSetting(file, "GSetting", "(duel)/(fire,ice)-(ice,fire)") && read(file).contains("GSetting=\"(duel)/"));
		// With true as the last argument every entry of the kind is removed, as the next check on
		// the file shows.
		assertTrue(editor.removeXMLGameSetting(file, "", true) && editor.removeXMLCustomType(file, "", true));
		assertFalse(read(file).contains("<GameSetting ") || read(file).contains("<CustomType "));
		// Value, Number and Setting share attribute names: the child tag decides which is edited.
		assertTrue(editor.editXMLDefaultSettingValue(file, "BHeart", "7") && editor.editXMLDefaultSettings(file, "Log", "false"));
		assertTrue(read(file).contains("<Value BHeart=\"false\"/><Number BHeart=\"7\"/>") && read(file).contains("<Setting Log=\"false\"/>"));
		// An attribute that no Setting tag has makes the edit return false.
		assertFalse(editor.editXMLDefaultSetting(file, "Nothing", "true"));
	}

	private String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}
}

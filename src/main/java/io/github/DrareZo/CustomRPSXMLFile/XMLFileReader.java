/*
 * Parses the profile XML file and flattens it into a list of strings. The list alternates section
 * markers with "Name: value" lines, in a fixed order: DEFAULT_BIDS, DEFAULT_VALUES,
 * SETTING_VALUES, CUSTOM_TYPES, GAME_SETTINGS, PROFILE_END. Any exception is caught and the list
 * built so far is returned. A list that lacks PROFILE_END therefore means reading stopped early.
 */
package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLFileReader {

	/**
	 * Reads all the XML profile config info.
	 * @param File
	 * @return List<String>
	 */
	public List<String> readAllXMLProfileInfo(File file) {
		List<String> profileInfo = new ArrayList<String>();
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs.
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			// A missing or malformed file throws here. The catch below then returns an empty list.
			Document doc = dBuilder.parse(file);
			doc.getDocumentElement().normalize();
			// If the file has no RspProfileConfig element, item(0) is null and the next call
			// throws. That also yields an empty list, because no marker has been added yet.
			Element rootElement = (Element) doc.getElementsByTagName("RspProfileConfig").item(0);
			/* * * * * * * * * * *
			 *     Elements
			 * * * * * * * * * * */
			// <Value>
			NodeList settingsList = rootElement.getElementsByTagName("Value");
			// The marker is added before the loop, so the section header appears even when no
			// Value elements exist.
			profileInfo.add("DEFAULT_BIDS");
			// getElementsByTagName searches all descendants in document order. For the default
			// file this gives BHeart, BXp, BDeath, BGruesomeDeath, BMoney.
			for (int i = 0; i < settingsList.getLength(); i++) {
				Node listNode = settingsList.item(i);
				if (listNode.getNodeType() == Node.ELEMENT_NODE) {
					Element lineElement = (Element) listNode;
					// Only the first matching attribute in this chain is reported. For example, a
					// Value element with BHeart="false" yields "BHeart: false".
					if (lineElement.hasAttribute("BHeart")) {
						profileInfo.add("BHeart: " + lineElement.getAttribute("BHeart"));
					} else if (lineElement.hasAttribute("BXp")) {
						profileInfo.add("BXp: " + lineElement.getAttribute("BXp"));
					} else if (lineElement.hasAttribute("BDeath")) {
						profileInfo.add("BDeath: " + lineElement.getAttribute("BDeath"));
					} else if (lineElement.hasAttribute("BGruesomeDeath")) {
						profileInfo.add("BGruesomeDeath: " + lineElement.getAttribute("BGruesomeDeath"));
					} else if (lineElement.hasAttribute("BMoney")) {
						profileInfo.add("BMoney: " + lineElement.getAttribute("BMoney"));
					} else {
						// An unmatched element is only reported on stderr and adds nothing to the
						// list.
						System.err.println("Server bid element with attribute not found.");
					}
				}
			}
			// <Number>
			NodeList settingsListNumber = rootElement.getElementsByTagName("Number");
			// The Number attributes reuse the same names as the Value flags, so callers must tell
			// them apart by the preceding marker. Defaults give "BHeart: 5", "BXp: 5", "BMoney:
			// 5".
			profileInfo.add("DEFAULT_VALUES");
			for (int i = 0; i < settingsListNumber.getLength(); i++) {
				Node listNode = settingsListNumber.item(i);
				if (listNode.getNodeType() == Node.ELEMENT_NODE) {
					Element lineElement = (Element) listNode;
					if (lineElement.hasAttribute("BHeart")) {
						profileInfo.add("BHeart: " + lineElement.getAttribute("BHeart"));
					} else if (lineElement.hasAttribute("BXp")) {
						profileInfo.add("BXp: " + lineElement.getAttribute("BXp"));
					} else if (lineElement.hasAttribute("BMoney")) {
						profileInfo.add("BMoney: " + lineElement.getAttribute("BMoney"));
					} else {
						System.err.println("Server bit values element with attribute not found.");
					}
				}
			}
			// <Setting>
			NodeList settingList = rootElement.getElementsByTagName("Setting");
			// Defaults give "Menu: false", "Timer: false", "Log: true".
			profileInfo.add("SETTING_VALUES");
			for (int i = 0; i < settingList.getLength(); i++) {
				Node listNode = settingList.item(i);
				if (listNode.getNodeType() == Node.ELEMENT_NODE) {
					Element lineElement = (Element) listNode;
					if (lineElement.hasAttribute("Menu")) {
						profileInfo.add("Menu: " + lineElement.getAttribute("Menu"));
					} else if (lineElement.hasAttribute("Timer")) {
						profileInfo.add("Timer: " + lineElement.getAttribute("Timer"));
					} else if (lineElement.hasAttribute("Log")) {
						profileInfo.add("Log: " + lineElement.getAttribute("Log"));
					} else {
						System.err.println("Server setting values element with attribute not found.");
					}
				}
			}
			// <CustomType>
			NodeList customList = rootElement.getElementsByTagName("CustomType");
			profileInfo.add("CUSTOM_TYPES");
			for (int i = 0; i < customList.getLength(); i++) {
				Node listNode = customList.item(i);
				if (listNode.getNodeType() == Node.ELEMENT_NODE) {
					Element lineElement = (Element) listNode;
					// A CustomType without BType is skipped silently, with no stderr message.
					if (lineElement.hasAttribute("BType")) {
						profileInfo.add("CustomType: " + lineElement.getAttribute("BType"));
					}
				}
			}
			// <GameSetting>
			NodeList gameSettingList = rootElement.getElementsByTagName("GameSetting");
			profileInfo.add("GAME_SETTINGS");
			for (int i = 0; i < gameSettingList.getLength(); i++) {
				Node listNode = gameSettingList.item(i);
				if (listNode.getNodeType() == Node.ELEMENT_NODE) {
					Element lineElement = (Element) listNode;
					if (lineElement.hasAttribute("GSetting")) {
						// The GSetting text is added as stored; any parsing of the game definition
						// is left to the caller.
						profileInfo.add("GameSetting: " + lineElement.getAttribute("GSetting"));
					}
				}
			}
			
			// This end marker is reached only when every section was read without an exception.
			profileInfo.add("PROFILE_END");
			
			return profileInfo;
		} catch (Exception e) {
			// Only a fixed message is printed; the exception's details are dropped.
			System.out.println("[RSP error] [CraftXMLFileReader] There was an error reading data from the XML file needed for this plugin.");
		}
		// This returns the partial list accumulated before the failure.
		return profileInfo;
	}
	
}

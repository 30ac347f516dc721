/*
 * Builds the plugin's default profile as an in-memory DOM and writes it to the given file. The
 * tree has a root RspProfileConfig with three children: RspProfile holds the Value flags, Number
 * amounts and Setting toggles; CustomTypes starts empty; GameSettings starts with two entries. The
 * reader and editor find entries by these exact tag and attribute names, so renaming any of them
 * here breaks those lookups. Errors are printed, not thrown, so the caller gets no signal that
 * writing failed.
 */
package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLDefaultFiles {
	
	/**
	 * Creates the default XML user profile configuration file used by the plugin.
	 */
	public void createDefaultUserProfile(File filePath) {
		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

			// root elements
			Document doc = docBuilder.newDocument();
			Element rootElement = doc.createElement("RspProfileConfig");
			doc.appendChild(rootElement);
			
			rootElement.appendChild(doc.createComment("Developer: SampleAuthor ."));
			rootElement.appendChild(doc.createComment("Version: 0.0.1"));
			rootElement.appendChild(doc.createComment("Email: By Bukkit."));
			rootElement.appendChild(doc.createComment("All I ask: If you see me on Minecraft give me some cake :D"));
			
			Element settings = doc.createElement("RspProfile");
			rootElement.appendChild(settings);
			settings.appendChild(doc.createComment("Default bid types."));
			
			// The single variable value is reused for each new element. Each createElement returns
			// a fresh node, so earlier elements already appended to settings are unaffected.
			Element value = doc.createElement("Value");
			settings.appendChild(value);
			Attr heart = doc.createAttribute("BHeart");
			heart.setValue("false");
			value.setAttributeNode(heart);
			
			// This Number element uses the same attribute name, BHeart, as the Value flag above
			// it. Only the element tag separates the on/off flag from its amount, which is why the
			// editor targets "Value" or "Number" by tag. Only BHeart, BXp and BMoney get a Number
			// entry.
			value = doc.createElement("Number");
			settings.appendChild(value);
			Attr heartno = doc.createAttribute("BHeart");
			heartno.setValue("5");
			value.setAttributeNode(heartno);
			
			value = doc.createElement("Value");
			settings.appendChild(value);
			Attr xp = doc.createAttribute("BXp");
			xp.setValue("false");
			value.setAttributeNode(xp);
			
			value = doc.createElement("Number");
			settings.appendChild(value);
			Attr xpno = doc.createAttribute("BXp");
			xpno.setValue("5");
			value.setAttributeNode(xpno);
			
			value = doc.createElement("Value");
			settings.appendChild(value);
			Attr death = doc.createAttribute("BDeath");
			death.setValue("false");
			value.setAttributeNode(death);
			
			value = doc.createElement("Value");
			settings.appendChild(value);
			Attr gruesome = doc.createAttribute("BGruesomeDeath");
			gruesome.setValue("false");
			value.setAttributeNode(gruesome);
			
			value = doc.createElement("Value");
			settings.appendChild(value);
			Attr money = doc.createAttribute("BMoney");
			money.setValue("false");
			value.setAttributeNode(money);
			
			value = doc.createElement("Number");
			settings.appendChild(value);
			Attr moneyno = doc.createAttribute("BMoney");
			moneyno.setValue("5");
			value.setAttributeNode(moneyno);
			
			// Three Setting toggles follow. Log starts as "true" and the other two as "false".
			value = doc.createElement("Setting");
			settings.appendChild(value);
			Attr menu = doc.createAttribute("Menu");
			menu.setValue("false");
			value.setAttributeNode(menu);
			
			value = doc.createElement("Setting");
			settings.appendChild(value);
			Attr timer = doc.createAttribute("Timer");
			timer.setValue("false");
			value.setAttributeNode(timer);
			
			value = doc.createElement("Setting");
			settings.appendChild(value);
			Attr log = doc.createAttribute("Log");
			log.setValue("true");
			value.setAttributeNode(log);
			
			// CustomTypes is a sibling of RspProfile under the root, not a child of it. It holds
			// only a comment node, so the reader lists no custom types until one is added.
			Element custom = doc.createElement("CustomTypes");
			rootElement.appendChild(custom);
			custom.appendChild(doc.createComment("Section for custom bid types, set by the user."));
			
			Element setting = doc.createElement("GameSettings");
			rootElement.appendChild(setting);
			setting.appendChild(doc.createComment("Section to add new games, set by the user."));
			
			// Each GameSetting stores its whole game definition as one GSetting string. The reader
			// returns that string unparsed.
			value = doc.createElement("GameSetting");
			setting.appendChild(value);
			Attr rps = doc.createAttribute("GSetting");
			rps.setValue("(rps)/(rock,scissors)-(paper,rock)-(scissors,paper)");
			value.setAttributeNode(rps);
			
			value = doc.createElement("GameSetting");
			setting.appendChild(value);
			Attr big = doc.createAttribute("GSetting");
			big.setValue("(BigBang)/(scissors,paper,lizard)-(paper,rock,spock)-(rock,scissors,lizard)-(lizard,spock,paper)-(spock,scissors,rock)");
			value.setAttributeNode(big);
			
			// write the content into xml file
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			// With no stylesheet, newTransformer gives an identity transform, which copies the DOM
			// to the output unchanged. No indentation is requested.
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			// A StreamResult on a File writes straight into that file. FileSystem calls this only
			// when createNewFile has just created the file, so the file is empty beforehand.
			StreamResult result = new StreamResult(filePath);
			
			transformer.transform(source, result);
		} catch (ParserConfigurationException pce) {
			System.out.println("[CraftWanderer error] [CraftXMLConfigFile] There was an error creating the XML file needed for this plugin.");
			pce.printStackTrace();
		} catch (TransformerException tfe) {
			// If the transform fails, the empty file stays in place. Later starts skip creating a
			// default, because createNewFile then returns false.
			tfe.printStackTrace();
		}
	}

}

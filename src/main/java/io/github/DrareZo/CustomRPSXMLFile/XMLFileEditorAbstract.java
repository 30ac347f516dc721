package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Adds, removes and edits the attributes of the profile file's elements. Each call reads the file,
 * writes it back when it changed it, and returns whether it did.
 */
public abstract class XMLFileEditorAbstract {

	/**
	 * Adds <childTag attribute="value"/> under the first parentTag element.
	 */
	protected boolean addAttributeToXML(File file, String value, String parentTag, String childTag, String attribute) {
		try {
			Document doc = readDocument(file);
			Element child = doc.createElement(childTag);
			child.setAttribute(attribute, value);
			doc.getElementsByTagName(parentTag).item(0).appendChild(child);
			return writeDocument(doc, file);
		} catch (Exception e) {
			System.out.println("[RSP error] [XMLFileEditor] There was an error adding " + value + " to the XML file.");
			return false;
		}
	}

	/**
	 * Removes the childTag under rootTag's parentTag whose attribute matches value, ignoring case
	 * (game settings are lower-cased in memory but may stand in their first case in the file), or
	 * every such child when removeAll is set.
	 */
	protected boolean removeAttributeFromXML(File file, String value, boolean removeAll, String rootTag, String parentTag, String childTag, String attribute) {
		try {
			Document doc = readDocument(file);
			Element root = (Element) doc.getElementsByTagName(rootTag).item(0);
			Element parent = (Element) root.getElementsByTagName(parentTag).item(0);
			NodeList children = parent.getElementsByTagName(childTag);
			boolean changed = false;
			for (int i = children.getLength() - 1; i >= 0 && (removeAll || !changed); i--) {
				Element child = (Element) children.item(i);
				if (removeAll || child.getAttribute(attribute).equalsIgnoreCase(value)) {
					child.getParentNode().removeChild(child);
					changed = true;
				}
			}
			return changed && writeDocument(doc, file);
		} catch (Exception e) {
			System.out.println("[RSP error] [XMLFileEditor] There was an error removing " + value + " from the XML file.");
			return false;
		}
	}

	/**
	 * Sets attribute to newValue on the childTag elements of parentTag that have it.
	 */
	protected boolean editAttributeInXML(File file, String parentTag, String childTag, String attribute, String newValue) {
		try {
			Document doc = readDocument(file);
			boolean changed = false;
			NodeList parents = doc.getElementsByTagName(parentTag);
			for (int p = 0; p < parents.getLength(); p++) {
				NodeList children = ((Element) parents.item(p)).getElementsByTagName(childTag);
				for (int i = 0; i < children.getLength(); i++) {
					Element child = (Element) children.item(i);
					if (child.hasAttribute(attribute)) {
						child.setAttribute(attribute, newValue);
						changed = true;
					}
				}
			}
			return changed && writeDocument(doc, file);
		} catch (Exception e) {
			System.out.println("[RSP error] [XMLFileEditor] There was an error editing " + attribute + " in the XML file.");
			return false;
		}
	}

	private Document readDocument(File file) throws Exception {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or DTDs.
		dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return dbFactory.newDocumentBuilder().parse(file);
	}

	private boolean writeDocument(Document doc, File file) throws Exception {
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(file));
		return true;
	}
}

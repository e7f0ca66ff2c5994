package net.ralmevan.omasdk.omaxdm.xml.pocrules;

import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import net.ralmevan.omasdk.omapoc.tools.XPathHelper;
import net.ralmevan.omasdk.omaxdm.OmaXdmException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 *
 * This class represents a set of conditions.
 *
 * conditions = <conditions>
 *                  condition+
 *              </conditions>
 *
 * condition =
 *   identity | sphere | validity
 *
 * identity =
 *   <identity>
 *     (one*|many*)
 *   </identity>
 *
 * sphere =
 *   <sphere value="urn-string"/>
 *
 * validity =
 *   <validity>
 *     ...
 *   </validity>
 *
 * one = <one id="anyURI"/>
 *
 * many =
 *   <many domain="anyURI">
 *     except*
 *   </many>
 *
 * except =
 *   <except [domain="anyURI"] | [id="anyURI"]>
*/

public class Conditions {
	private Vector<ICondition> conditions;
	
	/**
	 * Creates a new Conditions object.
	 */
	public Conditions() {
		conditions = new Vector<ICondition>();
	}

	/**
	 * Adds a condition to this object.
	 * 
	 * @param condition the ICondition object to add
	 */
	public void addCondition(ICondition condition) {
		conditions.add(condition);
	}
	
	/**
	 * Removes a condition from this object.
	 * 
	 * @param condition the ICondition object to remove
	 * @return is the removal was succesful
	 */
	public boolean removeCondition(ICondition condition) {
		return conditions.remove(condition);
	}
	
	/**
	 * Removes all conditions in this object.
	 */
	public void removeAllConditions() {
		conditions.removeAllElements();
	}
	
	/**
	 * Returns the XML representation of this object.
	 * 
	 * @return the XML representation of this object
	 * @throws OmaXdmException if an error occurs
	 */
	public String getString() throws OmaXdmException {
		StringBuffer res = new StringBuffer();
		
		res.append("    <conditions>\n");
		
		// Conditions keep the order in which they were added or parsed, and that order is the
		// output order.
		Enumeration<ICondition> enume = conditions.elements();
		while(enume.hasMoreElements()) {
			res.append(enume.nextElement().getString());
		}
		
		res.append("    </conditions>\n");
		
		return res.toString();
	}
	
	/**
	 * Constructs and returns a new Conditions object from the given XML representation.
	 * 
	 * @param xml the XML representation
	 * @return a new Conditions object from the given XML representation
	 * @throws OmaXdmException if an error occurs
	 */
	public final static Conditions parse(String xml) throws OmaXdmException {
		try {
			// Only the first conditions element anywhere in the document is parsed; any further
			// conditions elements are ignored.
			NodeList nodeList = XPathHelper.getInstance().processXPath(xml, "//conditions");
			if(nodeList == null) {
				throw new OmaXdmException(0, "An error occured while parsing: " + xml);
			}
			else {
				// If the document has no conditions element, item(0) yields null, and parse(Node)
				// then throws NullPointerException on getChildNodes rather than OmaXdmException.
				return parse(nodeList.item(0));
			}
		} catch (SAXException e) {
			e.printStackTrace();
			throw new OmaXdmException(0, "An error occured while parsing: " + xml);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw new OmaXdmException(0, "An error occured while parsing: " + xml);
		}
	}
	
	/**
	 * Recognises identity, sphere and validity children by exact, prefix-free node name; every
	 * other child, including whitespace text, is dropped.
	 */
	static Conditions parse(Node node) throws OmaXdmException {
		Conditions res = new Conditions();
		
		NodeList nodeList = node.getChildNodes();
		
		for(int i=0; i<nodeList.getLength(); i++) {
			if(nodeList.item(i).getNodeName().equals("identity")) {
				Identity identity = Identity.parse(nodeList.item(i));
				res.addCondition(identity);
			}
			else if(nodeList.item(i).getNodeName().equals("sphere")) {
				// Sphere.getString adds no indentation or newline, so a sphere condition
				// serialises inline, unlike identity.
				Sphere sphere = Sphere.parse(nodeList.item(i));
				res.addCondition(sphere);
			}
			else if(nodeList.item(i).getNodeName().equals("validity")) {
				Validity valididy = Validity.parse(nodeList.item(i));
				res.addCondition(valididy);
			}
		}
		
		return res;
	}

}

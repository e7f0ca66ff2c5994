/*
 * Models a many entry: an optional domain plus an ordered list of ManyExcept exclusions, converted
 * to and from XML. Both parse methods read the domain attribute first, then collect every except
 * child in document order through ManyExcept.parse(Node). getString writes a self-closing element
 * when the list is empty and an open and close pair around the excepts otherwise.
 * Identity.parse(Node) uses the Node form.
 */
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
 * This class represents an XDMS IdentityMany.
 * 
 * 
 * <many domain="anyURI">
 *     except*
 *   </many>
 * 
 * <except id="anyURI"/>
 * or
 * <except domain="anyURI"/>
 * 
 */

public class IdentityMany implements IIdentity {
	/**
	 * Null when the element had no domain attribute, in which case getString leaves the attribute
	 * out.
	 */
	private String domain;
	private Vector<ManyExcept> excepts;
	
	/**
	 * Leaves domain null, so the element is written with no domain attribute.
	 */
	public IdentityMany() {
		excepts = new Vector<ManyExcept>();
	}
	
	public IdentityMany(String domain) {
		this.domain = domain;
		excepts = new Vector<ManyExcept>();
	}
	
	public void addExcept(ManyExcept except) {
		excepts.add(except);
	}
	
	public boolean removeExcept(ManyExcept except) {
		return excepts.remove(except);
	}
	
	public void removeAllExcepts() {
		excepts.removeAllElements();
	}
	
	/**
	 * Example: domain "d" with no excepts gives <many domain="d"/> indented eight spaces. With one
	 * except, that line gets two extra leading spaces on top of ManyExcept's own eight, so it sits
	 * one level deeper than the many tags.
	 */
	public String getString() {
		StringBuffer res = new StringBuffer();
	
		res.append("        <many");
		if(domain != null) {
			res.append(" domain=\"" + domain + "\"");
		}
		if(excepts.size() != 0) {
			res.append(">\n");
			
			Enumeration<ManyExcept> enume = excepts.elements();
			while(enume.hasMoreElements()) {
				res.append("  " + enume.nextElement().getString());
			}
			
			res.append("        </many>\n");
		}
		else {
			res.append("/>\n");
		}
		
		return res.toString();
	}
	
	/**
	 * Uses only the first //many match; when there is none, item(0) is null and an OmaXdmException
	 * is thrown. Parser failures are printed and wrapped the same way.
	 */
	public static IdentityMany parse(String xml) throws OmaXdmException {
		IdentityMany res = null;
		
		try {
			NodeList nodeList = XPathHelper.getInstance().processXPath(xml, "//many");
			
			if(nodeList.item(0) == null) {
				throw new OmaXdmException(0, "An error occured while parsing '" + xml + "'!"); 
			}
			
			if(nodeList.item(0).getAttributes().getNamedItem("domain") != null) {
				res = new IdentityMany(nodeList.item(0).getAttributes().getNamedItem("domain").getNodeValue());
			}
			else {
				res = new IdentityMany();
			}
			
			NodeList excepts = nodeList.item(0).getChildNodes();
			
			if(excepts != null) {
				for(int i=0; i< excepts.getLength(); i++) {
					// Whitespace text and any other non-except children are skipped.
					if(excepts.item(i).getNodeName().equals("except")) {
						ManyExcept except = ManyExcept.parse(excepts.item(i));
						res.addExcept(except);
					}
				}
			}
			
		} catch (SAXException e) {
			e.printStackTrace();
			throw new OmaXdmException(0, "An error occured while parsing '" + xml + "'!");
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw new OmaXdmException(0, "An error occured while parsing '" + xml + "'!");
		}
		
		return res;
	}
	
	/**
	 * Same steps as parse(String), but on a node the caller has already located, so no XPath query
	 * or parser exception is involved.
	 */
	static IdentityMany parse(Node node) throws OmaXdmException {
		IdentityMany res = null;
		
		if(node.getAttributes().getNamedItem("domain") != null) {
			res = new IdentityMany(node.getAttributes().getNamedItem("domain").getNodeValue());
		}
		else {
			res = new IdentityMany();
		}
		
		NodeList excepts = node.getChildNodes();
		
		if(excepts != null) {
			for(int i=0; i< excepts.getLength(); i++) {
				if(excepts.item(i).getNodeName().equals("except")) {
					ManyExcept except = ManyExcept.parse(excepts.item(i));
					res.addExcept(except);
				}
			}
		}
		
		return res;
	}

}

/*
 * Holds one exclusion inside a many entry, with id and domain each optional, and converts it to
 * and from an except element. Both parse methods read the two attributes independently and leave
 * either one null when it is absent. getString writes only the non-null ones, id before domain, so
 * a parsed element comes back out with the same attributes. IdentityMany calls the Node form for
 * each except child.
 */
package net.ralmevan.omasdk.omaxdm.xml.pocrules;

import javax.xml.parsers.ParserConfigurationException;

import net.ralmevan.omasdk.omapoc.tools.XPathHelper;
import net.ralmevan.omasdk.omaxdm.OmaXdmException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class represents an XDMS ManyExcept.
 * 
 * 
 * <except id="anyURI"/>
 * or
 * <except domain="anyURI"/>
 * or
 * <except id="anyURI" domain="anyURI"/>
 * 
 */

public class ManyExcept {
	
	/**
	 * Either field may be null; when both are null, getString writes a bare except element with no
	 * attributes.
	 */
	private String id;
	private String domain;
	
	public ManyExcept(String id, String domain) {
		this.id = id;
		this.domain = domain;
	}
	
	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Example: id "a" and domain "b" give <except id="a" domain="b"/> indented eight spaces and
	 * followed by a newline.
	 */
	public String getString() {
		StringBuffer res = new StringBuffer();
		
		res.append("        <except");
		
		if(id != null) {
			res.append(" id=\"" + id + "\"");
		}
		
		if(domain != null) {
			res.append(" domain=\"" + domain + "\"");
		}
		
		res.append("/>\n");
		
		return res.toString();
	}
	
	/**
	 * Uses the first //except match only; when there is no match, an OmaXdmException is thrown.
	 * Parser failures are printed and wrapped the same way.
	 */
	public static ManyExcept parse(String xml) throws OmaXdmException {
		ManyExcept res = null;
		
		try {
			NodeList nodeList = XPathHelper.getInstance().processXPath(xml, "//except");
			
			if(nodeList.item(0) == null) {
				throw new OmaXdmException(0, "An error occured while parsing '" + xml + "'!"); 
			}
			
			String id = null;
			String domain = null;
			Node node = nodeList.item(0).getAttributes().getNamedItem("id");
			if(node != null) {
				id = node.getNodeValue();
			}
			
			node = nodeList.item(0).getAttributes().getNamedItem("domain");
			if(node != null) {
				domain = node.getNodeValue();
			}

			res = new ManyExcept(id, domain);
			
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
	 * The node's name is not checked here; IdentityMany selects only the except children before
	 * calling this.
	 */
	static ManyExcept parse(Node node) throws OmaXdmException {
		String id = null;
		String domain = null;
		
		Node atttribute = node.getAttributes().getNamedItem("id");
		if(atttribute != null) {
			id = atttribute.getNodeValue();
		}

		atttribute = node.getAttributes().getNamedItem("domain");
		if(atttribute != null) {
			domain = atttribute.getNodeValue();
		}
		
		ManyExcept res = new ManyExcept(id, domain);
		
		return res;
	}

}

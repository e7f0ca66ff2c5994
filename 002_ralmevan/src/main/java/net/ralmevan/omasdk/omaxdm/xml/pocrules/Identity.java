/*
 * Holds an identity condition as an ordered list of one and many entries, writes it back as
 * indented XML and rebuilds it from XML. parse(String) finds the first identity element with an
 * XPath query and hands it to parse(Node), which sends each child by its name to IdentityOne or
 * IdentityMany. getString calls each entry's own getString in insertion order and wraps the
 * results in identity tags.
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
 * This class represents an XDMS Identity.
 * 
 * 
 * <identity> = <identity>
                  one*|many*
                </identity>
 * <one id="anyURI"/>
 * <many domain="anyURI">
 *     except*
 *   </many>
 * 
 * <except id="anyURI"/>
 * or
 * <except domain="anyURI"/>
 * 
 */
public class Identity implements ICondition {
	/**
	 * The order here is the order of entries in getString output; parse adds them in document
	 * order.
	 */
	private Vector<IIdentity> identities;

	public Identity() {
		identities = new Vector<IIdentity>();
	}
	
	public void addIdentity(IIdentity identity) {
		identities.add(identity);
	}
	
	
	/**
	 * With one entry whose id is x, the result is the identity open tag, the line <one id="x"/>
	 * indented eight spaces, and the close tag; with no entries, only the open and close tags are
	 * written.
	 */
	public String getString() {
		StringBuffer res = new StringBuffer();
		
		res.append("      <identity>\n");
		
		Enumeration<IIdentity> enume = identities.elements();
		while(enume.hasMoreElements()) {
			res.append(enume.nextElement().getString());
		}
		
		res.append("      </identity>\n");
		
		return res.toString();
	}
	
	/**
	 * Only the first //identity match is used; SAX and parser configuration failures are printed
	 * and then rethrown as OmaXdmException with code 0 and the input text.
	 */
	public final static Identity parse(String xml) throws OmaXdmException {
		try {
			NodeList nodeList = XPathHelper.getInstance().processXPath(xml, "//identity");
			if(nodeList == null) {
				throw new OmaXdmException(0, "An error occured while parsing: " + xml);
			}
			else {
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
	
	static Identity parse(Node node) throws OmaXdmException {
		Identity res = new Identity();
		
		NodeList nodeList = node.getChildNodes();
		
		// Children with any other name, including whitespace text nodes between elements, are
		// skipped without error.
		for(int i=0; i<nodeList.getLength(); i++) {
			if(nodeList.item(i).getNodeName().equals("one")) {
				IdentityOne one = IdentityOne.parse(nodeList.item(i));
				res.addIdentity(one);
			}
			else if(nodeList.item(i).getNodeName().equals("many")) {
				IdentityMany many = IdentityMany.parse(nodeList.item(i));
				res.addIdentity(many);
			}
		}
		
		return res;
	}

}

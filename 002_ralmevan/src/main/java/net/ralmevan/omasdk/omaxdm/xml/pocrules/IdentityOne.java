package net.ralmevan.omasdk.omaxdm.xml.pocrules;

import javax.xml.parsers.ParserConfigurationException;

import net.ralmevan.omasdk.omapoc.tools.XPathHelper;
import net.ralmevan.omasdk.omaxdm.OmaXdmException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class represents an XDMS IdentityOne.
 * 
 * 
 * <one id="anyURI"/>
 * 
 */
public class IdentityOne implements IIdentity {

	private String id;
	
	public IdentityOne(String id) {
		this.id = id;
	}
	
	public String getString() {
		// The id is written unescaped; a null id is emitted as the text null.
		return "        <one id=\"" + id + "\"/>\n";
	}
	
	public static IdentityOne parse(String xml) throws OmaXdmException {
		IdentityOne res = null;
		
		try {
			NodeList nodeList = XPathHelper.getInstance().processXPath(xml, "//one");
			
			if(nodeList.item(0) == null) {
				throw new OmaXdmException(0, "An error occured while parsing '" + xml + "'!"); 
			}
			// The identity is taken from the id attribute
			String id = nodeList.item(0).getAttributes().getNamedItem("id").getNodeValue();

			res = new IdentityOne(id);
			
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
	 * Parses a node with the node name one.
	 * @param node the node to parse
	 * @return an IdentityOne object
	 * @throws OmaXdmException if an error occurs
	 */
	static IdentityOne parse(Node node) throws OmaXdmException {
		IdentityOne res = null;
		
		// The id attribute is required: getNamedItem returns null when it is absent, and the
		// chained getNodeValue then throws NullPointerException.
		String id = node.getAttributes().getNamedItem("id").getNodeValue();
		
		res = new IdentityOne(id);
		
		return res;
	}

}

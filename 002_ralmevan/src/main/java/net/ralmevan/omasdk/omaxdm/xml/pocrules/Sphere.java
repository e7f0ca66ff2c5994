/*
 * Sphere condition with a required value, built from a node's value attribute and written as a
 * single sphere element.
 */
package net.ralmevan.omasdk.omaxdm.xml.pocrules;

import net.ralmevan.omasdk.omaxdm.OmaXdmException;

import org.w3c.dom.Node;

/**
 * This class represents an XDMS Sphere.
 * 
 * 
  * <sphere value="urn-string"/>
 * 
 */
public class Sphere implements ICondition {
	private String value;
	
	/**
	 * Null is rejected here, and value is set only in this constructor, so getString never writes
	 * the text "null".
	 */
	public Sphere(String value) throws OmaXdmException {
		if(value == null) {
			throw new OmaXdmException(0, "Sphere 'value' must not be null!"); 
		}
		this.value = value;
	}
	
	public String getString() {
		return new StringBuffer().append("<sphere value=\"" + value + "\"/>").toString();
	}
	
	static Sphere parse(Node node) throws OmaXdmException {
		Sphere res = null;
		
		String value = node.getAttributes().getNamedItem("value").getNodeValue();
		
		res = new Sphere(value);
		
		return res;
	}

}

/*
 * Keeps an ordered list of ITransformation items and writes each one through its own getString
 * inside indented transformations tags. Reading transformations from XML always fails.
 */
package net.ralmevan.omasdk.omaxdm.xml.pocrules;

import java.util.Enumeration;
import java.util.Vector;

import net.ralmevan.omasdk.omaxdm.OmaXdmException;

import org.w3c.dom.Node;

public class Transformations {
	private Vector<ITransformation> transformations;

	public Transformations() {
		transformations = new Vector<ITransformation>();
	}
	
	public void addTransformation(ITransformation transformation) {
		transformations.add(transformation);
	}
	
	public boolean removeTransformation(ITransformation transformation) {
		return transformations.remove(transformation);
	}
	
	public void removeAllTransformations() {
		transformations.removeAllElements();
	}
	
	/**
	 * An empty list still produces the open and close tags.
	 */
	public String getString() throws OmaXdmException {
		StringBuffer res = new StringBuffer();
		
		res.append("    <transformations>\n");
		
		Enumeration<ITransformation> enume = transformations.elements();
		while(enume.hasMoreElements()) {
			res.append(enume.nextElement().getString());
		}
		
		res.append("    </transformations>\n");
		
		return res.toString();
	}
	
	/**
	 * Always throws. Rule.parse calls this for any transformations child, so
	 * PocRulesDocument.parse fails for any rule that has one. Rules get transformations only
	 * through setTransformations.
	 */
	static Transformations parse(Node node) throws OmaXdmException {
		// Parsing of transformations is not supported
		throw new OmaXdmException(0, "Transformations parsing not implement yet!");
	}

}

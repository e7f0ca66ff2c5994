package net.ralmevan.omasdk.omaxdm.xml.pocrules;

import java.util.Enumeration;
import java.util.Vector;

import net.ralmevan.omasdk.omaxdm.OmaXdmException;

import org.w3c.dom.Node;

public class Validity implements ICondition {

	private Vector <ValidityItem> validityItems = new Vector<ValidityItem>(); 

	/**
	 * @param item
	 */
	public void addItem(ValidityItem item) {
		validityItems.add(item);
	}
	/**
	 * Returns the valid xml for this object
	 * @return the valid xml for this object
	 */
	@Override
	public String getString() throws OmaXdmException {
		// Rejecting an empty list here keeps an empty validity element out of the output; parse
		// returns null instead of an empty Validity, so both paths avoid an empty one.
		if(validityItems.size() == 0){
			throw new OmaXdmException(0,"'validity' must have at least one item!");
		}
		StringBuffer res= new StringBuffer();
		res.append("<validity>\n");
		Enumeration<ValidityItem> enume = validityItems.elements();
		while(enume.hasMoreElements()){
			// Each item renders its own from and untill lines, so items appear in insertion order
			// with no separator between them.
			res.append(((ValidityItem)enume.nextElement()).toString());
		}
		res.append("</validity>\n");
		return res.toString();
	}
	/**
	 * Builds a Validity from the "from"/"untill" pairs among the node's children.
	 * Returns null when no complete pair is found.
	 */
	static Validity parse(Node node) throws OmaXdmException {
		Validity res = null;
		String from = null;
		String untill = null;
		// A pair is emitted once both values have been seen, in either order; a lone trailing from
		// or untill is dropped, and a repeated name before the pair completes overwrites the
		// earlier value.
		for(int i = 0; i < node.getChildNodes().getLength(); i++){
			if(node.getChildNodes().item(i).getNodeName().equals("from")){
				from = node.getChildNodes().item(i).getTextContent();
			}else if(node.getChildNodes().item(i).getNodeName().equals("untill")){
				untill = node.getChildNodes().item(i).getTextContent();
			}
			if(from != null && untill != null){
				ValidityItem validityItem = new ValidityItem(from, untill);
				if(res == null){
					res = new Validity();
				}
				res.addItem(validityItem);
				// Clearing both values starts the next pair fresh, so from, untill, from, untill
				// gives two items.
				from = untill = null;
			}
		}
		return res;
	}

}

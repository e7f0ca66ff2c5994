package net.ralmevan.omasdk.omaxdm.xml.pocrules;

import java.util.Enumeration;
import java.util.Vector;

import net.ralmevan.omasdk.omaxdm.OmaXdmException;

import org.w3c.dom.Node;

/**
*
* This class represents a set of actions.
 * 
 * actions = <actions>
 *             action+
 *           </actions>
 *
 * Only poc:allow-invite actions are parsed.
*/

public class Actions {
	private Vector<IAction> actions;
	
	/**
	 * Creates a new Actions object.
	 */
	public Actions() {
		actions = new Vector<IAction>();
	}
	
	/**
	 * Adds an IAction object to the actions of this object.
	 * 
	 * @param action the action to add
	 */
	public void addAction(IAction action) {
		actions.add(action);
	}
	
	/**
	 * Removes an action from this object.
	 * 
	 * @param action the action to remove
	 * @return is the removal was succesful
	 */
	public boolean removeAction(IAction action) {
		return actions.remove(action);
	}
	
	/**
	 * Removes all actions from this object.
	 */
	public void removeAllActions() {
		actions.removeAllElements();
	}
	
	/**
	 * Returns the current actions in this object.
	 * 
	 * @return the current actions in this object
	 */
	public Enumeration<IAction> getActions() {
		return actions.elements();
	}
	
	/**
	 * Returns the XML representation of this object.
	 * 
	 * @return the XML representation of this object
	 * @throws OmaXdmException if an error occurs
	 */
	public String getString() throws OmaXdmException {
		StringBuffer res = new StringBuffer();
		
		res.append("    <actions>\n");
		
		// Actions are written in insertion order; each IAction supplies its own indentation and
		// trailing newline.
		Enumeration<IAction> enume = actions.elements();
		while(enume.hasMoreElements()) {
			res.append(enume.nextElement().getString());
		}
		
		res.append("    </actions>\n");
		
		return res.toString();
	}
	
	/**
	 * Children named anything other than poc:allow-invite, including whitespace text nodes, are
	 * skipped silently. An actions element holding only other action types therefore yields an
	 * empty Actions object rather than an error.
	 */
	static Actions parse(Node node) throws OmaXdmException {
		Actions res = new Actions();
		
		for(int i=0; i<node.getChildNodes().getLength(); i++) {
			Node child = node.getChildNodes().item(i);
			
			if(child.getNodeName().equals("poc:allow-invite")) {
				// This may add null: PocAllowInvite.parse returns null for text that matches none
				// of accept, pass or reject.
				IAction action = PocAllowInvite.parse(child);
				res.addAction(action);
			}
		}
		
		return res;
	}

}

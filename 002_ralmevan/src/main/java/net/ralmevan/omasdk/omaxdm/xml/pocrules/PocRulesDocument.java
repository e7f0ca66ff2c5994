package net.ralmevan.omasdk.omaxdm.xml.pocrules;

import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import net.ralmevan.omasdk.omapoc.tools.XPathHelper;
import net.ralmevan.omasdk.omaxdm.OmaXdmException;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 *
 * This class represents a PoC Rules document: a ruleset holding rules
 * with unique 'id' attributes.
 * 
*/
public class PocRulesDocument {
	private Vector<Rule> rules;
	
	/**
	 * Creates a new PoCRulesDocument object.
	 */
	public PocRulesDocument() {
		rules = new Vector<Rule>();
	}
	
	/**
	 * Adds a Rule object to the rules.
	 * 
	 * @param rule the Rule to add
	 * @throws OmaXdmException if an error occurs
	 */
	public void addRule(Rule rule) throws OmaXdmException {
		// Ids must be unique; this linear scan makes each add O(n) and throws on a duplicate
		// before anything is stored.
		Enumeration<Rule> enume = rules.elements();
		
		while(enume.hasMoreElements()) {
			if(enume.nextElement().getId().equals(rule.getId())) {
				throw new OmaXdmException(0, "There is already a rule with the 'id' attribute value '" + rule.getId() + "'!");
			}
		}
		
		rules.add(rule);
	}

	/**
	 * Removes the given Rule object from the rules.
	 * 
	 * @param rule the Rule to remove
	 * @return <code>true</code> of the object was found and removed, <code>false</code> otherwise
	 */	
	public boolean removeRule(Rule rule) {
		return rules.remove(rule);
	}


	/**
	 * Removes all rules.
	 */	
	public void removeAllRules() {
		rules.removeAllElements();
	}
	
	/**
	 * Returns the rules.
	 * 
	 * @return the rules
	 */	
	public Enumeration<Rule> getRules() {
		return rules.elements();
	}
	
	/**
	 * Returns the XML representation of this object.
	 * 
	 * @return the XML representation of this object
	 * @throws OmaXdmException if an error occurs
	 */
	public String getString() throws OmaXdmException {
		StringBuffer res = new StringBuffer();
		
		// The prefixes declared here, including poc, must match the ones children emit, such as
		// poc:allow-invite.
		res.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		res.append("<ruleset xmlns=\"urn:ietf:params:xml:ns:common-policy\"\n");
		res.append("         xmlns:poc=\"urn:oma:xml:poc:poc-rules\"\n");
		res.append("         xmlns:ocp=\"urn:oma:xml:xdm:common-policy\">\n");
		
		Enumeration<Rule> enume = rules.elements();
		while(enume.hasMoreElements()) {
			res.append(enume.nextElement().getString());
		}
		
		res.append("</ruleset>\n");
		
		return res.toString();
	}
	
	/**
	 * Constructs and returns a new PocRulesDocument object from the given XML representation.
	 * 
	 * @param doc the XML representation
	 * @return a new PocRulesDocument object from the given XML representation
	 * @throws OmaXdmException if an error occurs
	 */

	public static PocRulesDocument parse(String doc) throws OmaXdmException {
		PocRulesDocument res = new PocRulesDocument();
		
		try {
			// Only rule elements directly under ruleset are read. A duplicate id aborts the whole
			// parse with OmaXdmException.
			NodeList nodeList = XPathHelper.getInstance().processXPath(doc,"//ruleset/rule");
			
			for(int i=0; i< nodeList.getLength(); i++) {
				// Any rule with a transformations child makes the whole parse fail, because
				// Transformations.parse always throws.
				Rule rule = Rule.parse(nodeList.item(i));
				
				res.addRule(rule);
			}
		} catch (SAXException e) {
			e.printStackTrace();
			throw new OmaXdmException(0, "An error occured while parsing this document:\n" + doc);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw new OmaXdmException(0, "An error occured while parsing this document:\n" + doc);
		}
		
		return res;
	}
	
	/**
	 * Finds rules that have the given PocAllowInvite action.
	 * 
	 * @param allowInvite the PocAllowInvite that is searched
	 * @return rules that have the PocAllowInvite
	 */
	public Enumeration<Rule> findRule(PocAllowInvite allowInvite) {
		// Returns a snapshot. A rule holding two matching actions is added twice.
		Vector <Rule> res = new Vector<Rule>();
		Enumeration<Rule> enume = rules.elements();
		while(enume.hasMoreElements()) {
			Rule r = enume.nextElement();
			if(r.getActions() != null) {
				Actions actions = r.getActions();
				Enumeration<IAction> enume2 = actions.getActions();
				while(enume2.hasMoreElements()) {
					IAction action = enume2.nextElement();
					if(action instanceof PocAllowInvite) {
						// The overloaded equals compares value strings, so a null allowInvite
						// throws NullPointerException, while null actions already stored throw
						// ClassCastException-free NPE only when reached.
						if(((PocAllowInvite) action).equals(allowInvite)) {
							res.add(r);
						}
					}
				}
			}
		}
		
		return res.elements();
	}

}

/*
 * Represents the allow-invite action as one of three shared constants, whose value is written
 * between poc:allow-invite tags. parse maps element text onto those constants, and equals compares
 * their values.
 */
package net.ralmevan.omasdk.omaxdm.xml.pocrules;

import net.ralmevan.omasdk.omaxdm.OmaXdmException;

import org.w3c.dom.Node;

/**
 *
 * <poc:allow-invite>ACCEPT_TYPE|REJECT_TYPE|PASS_TYPE</poc:allow-invite>
*/

public class PocAllowInvite implements IAction {
	
	static final String REJECT_TYPE = "reject";
	static final String PASS_TYPE = "pass";
	static final String ACCEPT_TYPE = "accept";
	
	/**
	 * The constructor is private, so these three are the only instances and every parsed action is
	 * one of them.
	 */
	public static final PocAllowInvite REJECT = new PocAllowInvite(REJECT_TYPE);
	public static final PocAllowInvite PASS = new PocAllowInvite(PASS_TYPE);
	public static final PocAllowInvite ACCEPT = new PocAllowInvite(ACCEPT_TYPE);
	
	private String value;
	
	private PocAllowInvite(String value) {
		this.value = value;
	}
	
	public String getString() {
		return "      <poc:allow-invite>" + value + "</poc:allow-invite>\n";
	}
	
	/**
	 * Reads the first child's text and matches it ignoring case, so "Accept" gives ACCEPT; text
	 * matching none of the three returns null, which Actions.parse still adds.
	 */
	static PocAllowInvite parse(Node node) throws OmaXdmException {
		PocAllowInvite res = null;
		
		String nodeValue = node.getChildNodes().item(0).getNodeValue();
		if(ACCEPT_TYPE.equalsIgnoreCase(nodeValue)) {
			res = ACCEPT;
		}
		else if(PASS_TYPE.equalsIgnoreCase(nodeValue)) {
			res = PASS;
		}
		else if(REJECT_TYPE.equalsIgnoreCase(nodeValue)) {
			res = REJECT;
		}
		
		return res;
	}

	/**
	 * Compares the value strings; PocRulesDocument.findRule relies on this to pick matching rules.
	 */
	public boolean equals(PocAllowInvite other) {
		return value.equals(other.value);
	}
}

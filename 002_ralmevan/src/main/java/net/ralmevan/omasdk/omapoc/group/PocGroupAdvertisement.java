/*
 * Holds one PoC group advertisement: the sending and receiving users, the advertised group and an
 * optional note. It is built either from ready parts or by parsing the XML body of a received
 * advertisement. Parsing reads the group type, note, display name and URI, each from the first
 * node its XPath matches, and turns them into a PocGroup. Every parsing failure surfaces as a
 * ParseException with offset 0.
 */
package net.ralmevan.omasdk.omapoc.group;

import java.text.ParseException;

import javax.xml.parsers.ParserConfigurationException;

import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.omapoc.tools.XPathHelper;
import net.ralmevan.omasdk.omapoc.uri.PocGroupUri;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 
 * This class is a PoC group advertisement
 *
 */
public class PocGroupAdvertisement {
	
	
	/*
	 * Note
	 */
	private String note;
	
	
	/*
	 * PoC group to be advertised
	 */
	private PocGroup group;
	
	
	/*
	 * The sender
	 */
	private User originator;	
	
	
	/*
	 * The recipient 
	 */
	private User recipient;	
	
	
	/**
	 * Group type attribute value mapped to a CHAT group
	 */
	public final static String DIALED_IN_GROUP_TYPE = "dialed-in";
	
	
	/**
	 * Group type attribute value mapped to a PREARRANGED group
	 */
	public final static String DIALED_OUT_GROUP_TYPE = "dialed-out";
	

	public PocGroupAdvertisement(User originator, User recipient, PocGroup group, String note) {
		this.originator = originator;
		this.recipient = recipient;
		this.group = group;
		this.note = note;
	}
	
	/**
	 * Reads each value through XPathHelper; a missing node leaves that value null, so note stays
	 * null and no display name is set when the element is absent.
	 */
	public PocGroupAdvertisement(User originator, User recipient, String xmlDocument) throws ParseException {
		this.originator = originator;
		this.recipient = recipient;
		
		String xpathGroupType = "//group-advertisement/group/@type";
		String xpathNote = "//group-advertisement/note/text()";
		String xpathDisplayName = "//group-advertisement/group/display-name/text()";
		String xpathUri = "//group-advertisement/group/uri/text()";
		
		String groupType = null;
		String displayName = null;
		String uri = null;
		
		try {
			NodeList nl = XPathHelper.getInstance().processXPath(xmlDocument, xpathGroupType);
			if(nl != null) {
				if(nl.item(0) != null)
					groupType = nl.item(0).getNodeValue();
			}
			
			nl = XPathHelper.getInstance().processXPath(xmlDocument, xpathNote);
			if(nl != null) {
				if(nl.item(0) != null)
					note = nl.item(0).getNodeValue();
			}
			
			nl = XPathHelper.getInstance().processXPath(xmlDocument, xpathDisplayName);
			if(nl != null) {
				if(nl.item(0) != null)
					displayName = nl.item(0).getNodeValue();
			}
			
			nl = XPathHelper.getInstance().processXPath(xmlDocument, xpathUri);
			if(nl != null) {
				if(nl.item(0) != null)
					uri = nl.item(0).getNodeValue();
			}
			
			PocGroupUri groupUri = new PocGroupUri(uri);
			
			// Maps the XML type to a group kind: "dialed-in" gives a CHAT group and "dialed-out" a
			// PREARRANGED one; any other value, or none, creates no group.
			if(DIALED_IN_GROUP_TYPE.equals(groupType)) {
				group = PocGroup.createChatPocGroup(groupUri);
			} else if(DIALED_OUT_GROUP_TYPE.equals(groupType)) {
				group = PocGroup.createPreArrangedPocGroup(groupUri);
			}
			
			// group is still unset here when the type matched neither value, so an unknown type
			// such as "ad-hoc" is rejected rather than yielding an advertisement without a group.
			if(group == null) {
				throw new ParseException("Group type incorrect: " + groupType, 0);
			}
			
			if(displayName != null) {
				group.setDisplayName(displayName);
			}
			
		} catch (SAXException e) {
			// XML and parser setup errors are rethrown as ParseException so callers handle one
			// checked type; only the cause's message is kept, not the cause itself.
			throw new ParseException(e.getMessage(), 0);
		} catch (ParserConfigurationException e) {
			throw new ParseException(e.getMessage(), 0);
		}
	}
	
	public PocGroup getGroup() {
		return group;
	}

	public void setGroup(PocGroup group) {
		this.group = group;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public User getRecipient() {
		return recipient;
	}

	public void setRecipient(User recipient) {
		this.recipient = recipient;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("Group ADV: ").append(group.getUri().toString()).append(" from ").append(originator.getUri().toString()).append(" to ").append(recipient.getUri().toString()).toString();
	}

	public User getOriginator() {
		return originator;
	}

	public void setSender(User originator) {
		this.originator = originator;
	}
}

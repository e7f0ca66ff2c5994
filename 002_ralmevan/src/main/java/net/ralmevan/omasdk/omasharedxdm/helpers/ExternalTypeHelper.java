/*
 * Wraps an ExternalType bean, which can be built empty, parsed from XML text, or filled from an
 * anchor, a display name and a language, and gets or sets its anchor and display-name child. Each
 * display-name setter creates the child when absent and otherwise updates the existing one, so the
 * three-argument constructor sets name and then language on the same child. toString gives the
 * bean's XML text.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import dalbeNix.DisplayNameType;
import dalbeNix.EntryType;
import dalbeNix.ExternalType;

import org.apache.xmlbeans.XmlException;

public class ExternalTypeHelper {
	private ExternalType externalType;

	public ExternalTypeHelper () {
		this.externalType = ExternalType.Factory.newInstance();
	}

	public ExternalTypeHelper (String externalTypeXml) throws XmlException {
		this.externalType = ExternalType.Factory.parse(externalTypeXml);
	}

	public ExternalTypeHelper (String anchor, String displayName, String displayLang) {
		externalType = ExternalType.Factory.newInstance();
		setAnchor(anchor);
		setDisplayName(displayName);
		setDisplayNameLang(displayLang);
	}

	/**
	 * Requires a display-name child: without one, getDisplayName returns null and this call throws
	 * a NullPointerException, as does the language getter below.
	 */
	public String getDisplayNameType() {
		return externalType.getDisplayName().getStringValue();
	}

	public String getDisplayNameTypeLang() {
		return externalType.getDisplayName().getLang();
	}

	public void setDisplayName(String displayName) {
		DisplayNameType displayNameType = externalType.getDisplayName();
		Object displayNameObject;
		if (displayNameType == null) {
			displayNameObject = EntryType.DisplayName.Factory.newInstance();
		}
		else {
			displayNameObject = externalType.getDisplayName();
		}
		((DisplayNameType)displayNameObject).setStringValue(displayName);
		externalType.setDisplayName((DisplayNameType)displayNameObject);
	}

	public void setDisplayNameLang(String displayLang) {
		DisplayNameType displayNameType = externalType.getDisplayName();

		Object displayNameObject;
		if (displayNameType == null) {
			displayNameObject = EntryType.DisplayName.Factory.newInstance();
		}
		else {
			displayNameObject = externalType.getDisplayName();
		}
		((DisplayNameType)displayNameObject).setLang(displayLang);
		// Writing the object back is what makes a display name created above part of the external
		// bean.
		externalType.setDisplayName((DisplayNameType)displayNameObject);
	}

	public String getAnchor() {
		return externalType.getAnchor();
	}

	public void setAnchor(String anchor) {
		externalType.setAnchor(anchor);
	}

	public ExternalType getExternalType() {
		return externalType;
	}

	public void setExternalType(ExternalType externalType) {
		this.externalType = externalType;
	}

	@Override
	public String toString() {
		return externalType.toString();
	}
}

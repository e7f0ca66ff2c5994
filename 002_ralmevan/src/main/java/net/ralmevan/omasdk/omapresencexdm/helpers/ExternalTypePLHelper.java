/*
 * Wraps an ExternalType XML bean holding an anchor and an optional display name with a language,
 * created empty, parsed from XML, or from the three values. Name and language are stored on one
 * display-name element, which the first of the two setters creates and the other reuses, so both
 * values survive whatever the call order.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import dorteTia.DisplayNameType;
import dorteTia.EntryType;
import dorteTia.ExternalType;

import org.apache.xmlbeans.XmlException;

public class ExternalTypePLHelper {

	private ExternalType externalType;
	
	public ExternalTypePLHelper(){
		externalType = ExternalType.Factory.newInstance();
	}
	
	public ExternalTypePLHelper(String externalTypeXml) throws XmlException{
		externalType = ExternalType.Factory.parse(externalTypeXml);
	}
	
	/**
	 * The anchor is written first; the name setter then creates the display name that the language
	 * setter fills in.
	 */
	public ExternalTypePLHelper(String anchor, String displayName, String displayLang){
		externalType = ExternalType.Factory.newInstance();
		
		setAnchor(anchor);
		setDisplayName(displayName);
		setDisplayNameLang(displayLang);
	}
	
	/**
	 * Throws NullPointerException if no display name has been set or parsed.
	 */
	public String getDisplayNameType(){
		return externalType.getDisplayName().getStringValue();
	}
	
	public String getDisplayNameTypeLang(){
		return externalType.getDisplayName().getLang();
	}
	
	public void setDisplayName(String displayName){
		DisplayNameType displayNameType = externalType.getDisplayName();
		if (displayNameType== null)
			displayNameType = EntryType.DisplayName.Factory.newInstance();
		else 
			displayNameType = externalType.getDisplayName();
		displayNameType.setStringValue(displayName);		
		externalType.setDisplayName(displayNameType);
	}
	
	public void setDisplayNameLang(String displayLang){
		DisplayNameType displayNameType = externalType.getDisplayName();
		if (displayNameType== null)
			displayNameType = EntryType.DisplayName.Factory.newInstance();
		else 
			displayNameType = externalType.getDisplayName();
		displayNameType.setLang(displayLang);		
		externalType.setDisplayName(displayNameType);
	}
	
	public String getAnchor(){
		return externalType.getAnchor();
	}
	
	public void setAnchor(String anchor){
		externalType.setAnchor(anchor);
	}
	
	public ExternalType getExternalType() {
		return externalType;
	}

	public void setExternalType(ExternalType externalType) {
		this.externalType = externalType;
	}
	
	public String toString(){
		return externalType.toString();
	}
}

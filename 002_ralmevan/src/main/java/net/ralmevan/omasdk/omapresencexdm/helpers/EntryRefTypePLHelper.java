/*
 * Wraps an EntryRefType XML bean holding a ref and an optional display name with a language, built
 * empty, parsed from XML, or from the three values. Both display-name setters edit the same
 * display-name element and create it on first use, so name and language end up on one element
 * whatever order they are called in.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import dorteTia.DisplayNameType;
import dorteTia.EntryRefType;
import dorteTia.EntryType;

import org.apache.xmlbeans.XmlException;

/** This Class is used to store the XML Bean elements. It has also methods to manipulate this object */
public class EntryRefTypePLHelper {
	
	private EntryRefType entryRefType;
	
	public EntryRefTypePLHelper(){
		entryRefType = EntryRefType.Factory.newInstance();
	}
	
	public EntryRefTypePLHelper(String entryRefTypeXml) throws XmlException{
		entryRefType = EntryRefType.Factory.parse(entryRefTypeXml);
	}
	
	/**
	 * Sets the ref first, then the name, which creates the display-name element that the language
	 * call then reuses.
	 */
	public EntryRefTypePLHelper(String ref, String displayName, String displayLang){
		entryRefType = EntryRefType.Factory.newInstance();
		
		setRef(ref);
		setDisplayName(displayName);
		setDisplayNameLang(displayLang);
	}
	
	/**
	 * Requires a display name to exist; with none, getDisplayName() gives null and this throws
	 * NullPointerException.
	 */
	public String getDisplayNameType(){
		return entryRefType.getDisplayName().getStringValue();
	}
	
	public String getDisplayNameTypeLang(){
		return entryRefType.getDisplayName().getLang();
	}
	
	public void setDisplayName(String displayName){
		DisplayNameType displayNameType = entryRefType.getDisplayName();
		if (displayNameType== null)
			displayNameType = EntryType.DisplayName.Factory.newInstance();
		else 
			displayNameType = entryRefType.getDisplayName();
		displayNameType.setStringValue(displayName);		
		entryRefType.setDisplayName(displayNameType);
	}
	
	public void setDisplayNameLang(String displayLang){
		DisplayNameType displayNameType = entryRefType.getDisplayName();
		if (displayNameType== null)
			displayNameType = EntryType.DisplayName.Factory.newInstance();
		else 
			displayNameType = entryRefType.getDisplayName();
		displayNameType.setLang(displayLang);		
		entryRefType.setDisplayName(displayNameType);
	}
	
	public String getRef(){
		return entryRefType.getRef();
	}
	
	public EntryRefType getEntryRefType() {
		return entryRefType;
	}

	public void setEntryRefType(EntryRefType entryRefType) {
		this.entryRefType = entryRefType;
	}

	public void setRef(String ref){
		entryRefType.setRef(ref);
	}
	
	public String toString(){
		return entryRefType.toString();
	}
}

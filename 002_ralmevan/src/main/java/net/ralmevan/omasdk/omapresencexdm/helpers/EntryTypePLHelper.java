/*
 * Wraps a resource-list EntryType XML bean with a uri and an optional display name carrying a
 * language, created empty, parsed from XML, or from those three values. The name and language
 * setters share one display-name element: the first call creates it, and later calls update it in
 * place and set it back on the entry.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import dorteTia.EntryType;

import org.apache.xmlbeans.XmlException;

/**
 * EntryType helper to manage the Resource List ADT
 *
 */
public class EntryTypePLHelper {

    private EntryType entryType;
    
    public EntryTypePLHelper(){
    	entryType= EntryType.Factory.newInstance();
    }
    
    public EntryTypePLHelper(String entryTypeXml) throws XmlException{
    	entryType = EntryType.Factory.parse(entryTypeXml);
    }
    
    public EntryTypePLHelper(String uri, String displayName, String displayLang){
    	entryType = EntryType.Factory.newInstance();
    	
    	setUri(uri);
    	setDisplayName(displayName);
    	setDisplayNameLang(displayLang);
    }
    
    /**
     * Both display-name getters assume a display name is present; without one they throw
     * NullPointerException.
     */
    public String getDisplayName(){
		return entryType.getDisplayName().getStringValue();
	}
	
	public String getDisplayNameLang(){
		return entryType.getDisplayName().getLang();
	}
	
	/**
	 * Example: on a new entry, setDisplayName("Bob") builds an element with value Bob, then
	 * setDisplayNameLang("en") finds that element and adds lang en to it.
	 */
	public void setDisplayName(String displayName){
		EntryType.DisplayName displayNameType = entryType.getDisplayName();
		if (displayNameType== null)
			displayNameType = EntryType.DisplayName.Factory.newInstance();
		else 
			displayNameType = entryType.getDisplayName();
		displayNameType.setStringValue(displayName);		
		entryType.setDisplayName(displayNameType);
	}
	
	public void setDisplayNameLang(String displayLang){
		EntryType.DisplayName displayNameType = entryType.getDisplayName();
		if (displayNameType== null)
			displayNameType = EntryType.DisplayName.Factory.newInstance();
		else 
			displayNameType = entryType.getDisplayName();
		displayNameType.setLang(displayLang);		
		entryType.setDisplayName(displayNameType);
	}
	
	public String getUri(){
		return entryType.getUri();
	}

	public void setUri(String uri){
		entryType.setUri(uri);
	}
	
    public EntryType getEntryType() {
        return entryType;
    }
    public void setEntryType(EntryType entryType) {
        this.entryType = entryType;
    }
    
    public String toString(){
    	return entryType.toString();
    }

}

/*
 * Wraps an EntryRefType XML bean, which can be built empty, parsed from XML text, or filled from a
 * ref, a display name and a language, and reads or writes its ref attribute and display-name
 * child. Both display-name setters create the display-name child on first use and otherwise update
 * the existing one, so name and language can be set in either order. toString gives the bean's own
 * XML text.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import dalbeNix.DisplayNameType;
import dalbeNix.EntryRefType;
import dalbeNix.EntryType;

import org.apache.xmlbeans.XmlException;

public class EntryRefTypeHelper {
    private EntryRefType entryRefType;

    public EntryRefTypeHelper () {
        this.entryRefType = EntryRefType.Factory.newInstance();
    }

    public EntryRefTypeHelper (String entryRefTypeXml) throws XmlException {
        this.entryRefType = EntryRefType.Factory.parse(entryRefTypeXml);
    }

    public EntryRefTypeHelper (String ref, String displayName, String displayLang) {
        entryRefType = EntryRefType.Factory.newInstance();
        setRef(ref);
        setDisplayName(displayName);
        setDisplayNameLang(displayLang);
    }

    /**
     * Requires a display-name child: with none, getDisplayName returns null and this call throws a
     * NullPointerException; the language getter below has the same precondition.
     */
    public String getDisplayNameType() {
        return entryRefType.getDisplayName().getStringValue();
    }

    public String getDisplayNameTypeLang() {
        return entryRefType.getDisplayName().getLang();
    }


    public void setDisplayName(String displayName) {
        DisplayNameType displayNameType = entryRefType.getDisplayName();
        Object displayNameObject;
        if (displayNameType == null) {
            displayNameObject = EntryType.DisplayName.Factory.newInstance();
        } else {
            displayNameObject = entryRefType.getDisplayName();
        }
        ((DisplayNameType)displayNameObject).setStringValue(displayName);
        // Setting the object back is what attaches a newly created display name to the entry ref.
        entryRefType.setDisplayName((DisplayNameType)displayNameObject);
    }

    public void setDisplayNameLang(String displayLang) {
        DisplayNameType displayNameType = entryRefType.getDisplayName();

        Object displayNameObject;
        if (displayNameType == null) {
            displayNameObject = EntryType.DisplayName.Factory.newInstance();
        } else {
            displayNameObject = entryRefType.getDisplayName();
        }
        ((DisplayNameType)displayNameObject).setLang(displayLang);
        entryRefType.setDisplayName((DisplayNameType)displayNameObject);
    }

    public String getRef() {
        return entryRefType.getRef();
    }

    public EntryRefType getEntryRefType() {
        return entryRefType;
    }

    public void setEntryRefType(EntryRefType entryRefType) {
        this.entryRefType = entryRefType;
    }

    public void setRef(String ref) {
        entryRefType.setRef(ref);
    }

    @Override
    public String toString() {
        return entryRefType.toString();
    }
}

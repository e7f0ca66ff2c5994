/*
 * Wraps a top-level list bean from the elvaTec schema, which it can build empty, from a name and
 * display name, or by parsing XML. Parsing also fills Java-side helper lists for the list's
 * entries and nested lists, while the no-argument and naming constructors leave them null. The
 * helper-list setters store their argument and rewrite the matching array in the bean; setListType
 * swaps the bean without refreshing either helper list.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import elvaTec.DisplayNameType;
import elvaTec.EntryType;
import elvaTec.ListType;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.xmlbeans.XmlException;

public class ListTypeGULHelper {

    private ListType listType = null;
    private List<EntryTypeGULHelper> entryTypeGULHelperList;
    private List<ListGULHelper> listGULHelperList;

    public ListTypeGULHelper() {
        listType = ListType.Factory.newInstance();
    }
    /**
     * A parse failure surfaces as XmlException before any helper list is built. Each entry is
     * handed over as its XML text and parsed again by EntryTypeGULHelper, while nested lists are
     * wrapped as the same bean objects; a list with two entries and one nested list yields helper
     * lists of size two and one.
     */
    public ListTypeGULHelper(String listXml) throws XmlException {
        listType = ListType.Factory.parse(listXml);

        java.util.List<EntryType> entryTypeList = listType.getEntryList();
        // Vector is used for both lists; parsed XML with no entries still gets an empty, non-null
        // list.
        this.entryTypeGULHelperList = new Vector<EntryTypeGULHelper>();
        Iterator<EntryType> itr = entryTypeList.iterator();
        while(itr.hasNext()){
            EntryType entry = itr.next();
            EntryTypeGULHelper entryTypeGulHelper = new EntryTypeGULHelper(entry.xmlText());
            this.entryTypeGULHelperList.add(entryTypeGulHelper);
        }

        java.util.List<ListType.List> listList = listType.getListList();
        this.listGULHelperList = new Vector<ListGULHelper>();
        Iterator<ListType.List> itr1 = listList.iterator();
        while (itr1.hasNext()) {
            ListType.List list = itr1.next();
            ListGULHelper listGulHelper = new ListGULHelper(list);
            this.listGULHelperList.add(listGulHelper);
        }
    }
    public ListTypeGULHelper(String name, String displayName, String displayLang) {
        listType = ListType.Factory.newInstance();
        setName(name);
        setDisplayName(displayName);
        setDisplayNameLang(displayLang);
    }
    @Override
    public String toString() {
    return listType.toString();
}

    public void setName(String name) {
        listType.setName(name);
    }

    public String getName() {
        return listType.getName();
    }

    public String getDisplayNameType() {
        // Throws NullPointerException if the bean has no display name.
        return listType.getDisplayName().getStringValue();
    }
    public String getDisplayNameTypeLang() {
        return listType.getDisplayName().getLang();
    }

    public void setDisplayName(String displayName) {

        // With no display name yet, a fresh element is built and attached; otherwise the existing
        // one is edited and set back, so a lang set earlier stays.
        DisplayNameType displayNameType =listType.getDisplayName();
        if (displayNameType==null){
            displayNameType = EntryType.DisplayName.Factory.newInstance();
        } else {
            displayNameType=listType.getDisplayName();
        }

        displayNameType.setStringValue(displayName);
        listType.setDisplayName(displayNameType);


    }

    public void setDisplayNameLang(String displayLang) {

        DisplayNameType displayNameType =listType.getDisplayName();
        if (displayNameType==null){
            displayNameType = EntryType.DisplayName.Factory.newInstance();
        } else {
            displayNameType=listType.getDisplayName();
        }

        displayNameType.setLang(displayLang);
        listType.setDisplayName(displayNameType);


    }

    public List<EntryTypeGULHelper> getEntryTypeGULHelperList() {
        return entryTypeGULHelperList;
    }

    public void setEntryTypeGULHelperList(List<EntryTypeGULHelper> entryTypeGULHelperList) {
        this.entryTypeGULHelperList = entryTypeGULHelperList;
        // One array slot per helper, in list order; the array is built once, so helpers added to
        // the stored list afterwards need another call to reach the bean.
        EntryType[] entryTypeList= new EntryType[entryTypeGULHelperList.size()];
        for (int i=0; i < entryTypeGULHelperList.size();i++){
            entryTypeList[i]=(entryTypeGULHelperList.get(i)).getEntryType();
        }
        listType.setEntryArray(entryTypeList);
    }

    public ListType getListType() {
        return listType;
    }

    public void setListType(ListType listType) {
        this.listType = listType;
    }

    public List<ListGULHelper> getListGULHelperList() {
        return listGULHelperList;
    }

    public void setListGULHelperList(List<ListGULHelper> listGULHelperList) {
        this.listGULHelperList = listGULHelperList;
        // Slot i takes getList() of helper i, so an empty helper list writes an empty list array
        // into the bean.
        ListType.List[] listArray= new ListType.List[listGULHelperList.size()];
        for (int i=0; i < listGULHelperList.size();i++){
            listArray[i]=(listGULHelperList.get(i)).getList();
        }
        listType.setListArray(listArray);
    }
}

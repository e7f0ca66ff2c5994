/*
 * Wraps one nested list bean from the elvaTec schema and keeps it in step with Java-side helper
 * lists. Name and display-name calls read and write the wrapped bean directly. The two list
 * setters store the given helper list and also rebuild the bean's entry or sub-list array from
 * each helper's own bean, so the XML changes only when those setters run. Helper lists start null,
 * even when an existing bean is wrapped, and are never rebuilt from the bean.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import elvaTec.DisplayNameType;
import elvaTec.EntryType;
import elvaTec.ListType;

import java.util.List;

public class ListGULHelper {

    /**
     * Every constructor assigns this; setList may replace it later without touching either helper
     * list.
     */
    private ListType.List list = null;
    private List<EntryTypeGULHelper> entryTypeGULHelperList;
    private List<ListGULHelper> listGULHelperList;

    public ListGULHelper() {
        list = ListType.List.Factory.newInstance();
    }
    public ListGULHelper(String name, String displayName, String displayLang) {
        list = ListType.List.Factory.newInstance();
        setName(name);
        setDisplayName(displayName);
        setDisplayNameLang(displayLang);
    }
    public ListGULHelper(ListType.List list) {
        this.list = list;
    }
    @Override
    public String toString() {
    return list.toString();
}

    public void setName(String name) {
        list.setName(name);
    }

    public String getName() {
        return list.getName();
    }

    /**
     * Dereferences the display name directly, so a bean without one throws NullPointerException
     * here.
     */
    public String getDisplayNameType() {
        return list.getDisplayName().getStringValue();
    }
    public String getDisplayNameTypeLang() {
        return list.getDisplayName().getLang();
    }

    public void setDisplayName(String displayName) {

        // When no display name element exists yet, a fresh one is built and attached; otherwise
        // the existing one is edited and set back, so a lang written earlier by setDisplayNameLang
        // survives.
        DisplayNameType displayNameType =list.getDisplayName();
        if (displayNameType==null){
            displayNameType = EntryType.DisplayName.Factory.newInstance();
        } else {
            displayNameType=list.getDisplayName();
        }

        displayNameType.setStringValue(displayName);
        list.setDisplayName(displayNameType);


    }

    public void setDisplayNameLang(String displayLang) {

        DisplayNameType displayNameType =list.getDisplayName();
        if (displayNameType==null){
            displayNameType = EntryType.DisplayName.Factory.newInstance();
        } else {
            displayNameType=list.getDisplayName();
        }

        displayNameType.setLang(displayLang);
        list.setDisplayName(displayNameType);


    }

    public List<EntryTypeGULHelper> getEntryTypeGLHelperList() {
        return entryTypeGULHelperList;
    }

    public void setEntryTypeGLHelperList(List<EntryTypeGULHelper> entryTypeGLHelperList) {
        this.entryTypeGULHelperList = entryTypeGLHelperList;
        // The array is built once from the list as it is now, so helpers added to the stored list
        // later reach the bean only if this setter runs again; three helpers give a three-slot
        // array, slot i coming from helper i, and a null argument throws at size().
        EntryType[] entryTypeList= new EntryType[entryTypeGLHelperList.size()];
        for (int i=0; i < entryTypeGLHelperList.size();i++){
            entryTypeList[i]=(entryTypeGLHelperList.get(i)).getEntryType();
        }
        list.setEntryArray(entryTypeList);
    }

    public ListType.List getList() {
        return list;
    }

    public void setList(ListType.List list) {
        this.list = list;
    }

    public List<ListGULHelper> getListGULHelperList() {
        return listGULHelperList;
    }

    public void setListGULHelperList(List<ListGULHelper> listGULHelperList) {
        this.listGULHelperList = listGULHelperList;
        ListType.List[] listList= new ListType.List[listGULHelperList.size()];
        for (int i=0; i < listGULHelperList.size();i++){
            listList[i]=(listGULHelperList.get(i)).getList();
        }
        list.setListArray(listList);
    }
}

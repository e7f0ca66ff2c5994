/*
 * Wraps an XMLBeans ListType node and keeps it in step with four lists of child helpers. These are
 * entry references, entries, external references and nested lists. Each list setter keeps the
 * helper list as given and then rebuilds the matching child array on the wrapped node from each
 * helper's current XML object. Changing a helper list afterwards does not reach the XML until its
 * setter is called again. The name and display name pass straight through to the wrapped node.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import dorteTia.EntryRefType;
import dorteTia.EntryType;
import dorteTia.ExternalType;
import dorteTia.ListType;

import java.util.List;

/**
 * Helper for ListType document and contained components.
 */
public class ListTypePLHelper {
    /**
     * ListType instance.
     */
    private ListType listType;

    /**
     * List of EntryRefTypePLHelper.
     */
    private List<EntryRefTypePLHelper> entryRefTypePLHelperList;

    /**
     * List of EntryTypePLHelper.
     */
    private List<EntryTypePLHelper> entryTypePLHelperList;

    /**
     * List of ExternalTypePLHelper.
     */
    private List<ExternalTypePLHelper> externalTypePLHelperList;

    /**
     * List of ListPLHelper.
     */
    private List<ListPLHelper> ListPLHelperList;

    {
        // Runs before either constructor, so every helper starts with an empty ListType rather
        // than null.
        listType = ListType.Factory.newInstance();
    }

    public ListType getListType() {
        return listType;
    }

    /**
     * Only swaps the backing node; the four helper lists stay as they were and are not copied into
     * the new node.
     */
    public void setListType(ListType listType) {
        this.listType = listType;
    }

    public String getName() {
        return listType.getName();
    }

    public void setName(String name) {
        listType.setName(name);
    }

    public String getDisplayName() {
        // Returns the string form of the display-name object from the wrapped node, not a stored
        // copy.
        return listType.getDisplayName().toString();
    }

    public void setDisplayName(String displayName) {
        // Changes the text of the display-name object that the getter returns; this setter does
        // not create one.
        listType.getDisplayName().setStringValue(displayName);
    }

    public List<EntryRefTypePLHelper> getEntryRefTypePLHelperList() {
        return entryRefTypePLHelperList;
    }

    public void setEntryRefTypePLHelperList(List<EntryRefTypePLHelper> entryRefTypePLHelperList) {
        // The field is assigned before size() is read, so a null list still replaces the stored
        // helper list and then throws NullPointerException.
        this.entryRefTypePLHelperList = entryRefTypePLHelperList;
        // The array has the same length and order as the helper list; for three helpers, slots 0
        // to 2 hold each helper's EntryRefType.
        EntryRefType[] entryRefPLTypeList = new EntryRefType[entryRefTypePLHelperList.size()];
        for (int i = 0; i < entryRefTypePLHelperList.size(); i++) {
            entryRefPLTypeList[i] = entryRefTypePLHelperList.get(i).getEntryRefType();
        }
        // Replaces every existing entry-ref child, so an empty list leaves the node with none.
        listType.setEntryRefArray(entryRefPLTypeList);
    }

    public List<EntryTypePLHelper> getEntryTypePLHelperList() {
        return entryTypePLHelperList;
    }

    public void setEntryTypePLHelperList(List<EntryTypePLHelper> entryTypePLHelperList) {
        this.entryTypePLHelperList = entryTypePLHelperList;
        EntryType[] entryTypePLList = new EntryType[entryTypePLHelperList.size()];
        for (int i = 0; i < entryTypePLHelperList.size(); i++) {
            entryTypePLList[i] = entryTypePLHelperList.get(i).getEntryType();
        }
        // Same rebuild as for entry references: the whole entry array is replaced by one node per
        // helper, in list order.
        listType.setEntryArray(entryTypePLList);
    }

    public List<ExternalTypePLHelper> getExternalTypePLHelperList() {
        return externalTypePLHelperList;
    }

    public void setExternalTypePLHelperList(List<ExternalTypePLHelper> externalTypePLHelperList) {
        this.externalTypePLHelperList = externalTypePLHelperList;
        ExternalType[] externalTypePLList = new ExternalType[externalTypePLHelperList.size()];
        for (int i = 0; i < externalTypePLHelperList.size(); i++) {
            externalTypePLList[i] = externalTypePLHelperList.get(i).getExternalType();
        }
        // External children are replaced wholesale; an empty helper list removes them all.
        listType.setExternalArray(externalTypePLList);
    }

    public List<ListPLHelper> getListPLHelperList() {
        return ListPLHelperList;
    }

    public void setListPLHelperList(List<ListPLHelper> listPLHelperList) {
        ListPLHelperList = listPLHelperList;
        // Each ListPLHelper contributes its nested ListType.List node, in list order.
        ListType.List[] listList = new ListType.List[listPLHelperList.size()];
        for (int i = 0; i < listPLHelperList.size(); i++) {
            listList[i] = listPLHelperList.get(i).getList();
        }
        listType.setListArray(listList);
    }

    public String toString() {
        return listType.toString();
    }
}

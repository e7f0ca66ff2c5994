/*
 * Wraps a top-level list bean from the dalbeNix schema together with helper lists for its
 * appusages, entry refs, entries, externals and nested lists. Data flows from bean to helpers only
 * through setListType, which rebuilds all five helper lists from the bean's children. It flows
 * from helpers to bean through the per-kind setters, each overwriting one child array.
 * Constructors build or parse the bean but fill no helper list, so setListType is the call that
 * makes the getters non-null for an existing document.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import dalbeNix.DisplayNameType;
import dalbeNix.EntryRefType;
import dalbeNix.EntryType;
import dalbeNix.ExternalType;
import dalbeNix.ListType;
import dalbeNix.ResourceListsDocument;

import java.util.LinkedList;
import java.util.List;

import torraTor.AppusagesDocument;

import org.apache.xmlbeans.XmlException;

public class ListTypeHelper {

    /**
     * Assigned by every constructor; the helper lists below stay null until setListType or their
     * own setter runs.
     */
    private ListType listType = null;
    private List<EntryRefTypeHelper> entryRefTypeHelperList;
    private List<EntryTypeHelper> entryTypeHelperList;
    private List<ExternalTypeHelper> externalTypeHelperList;
    private List<AppusagesHelper> appusagesHelperList;
    private List<ListHelper> listHelperList;

    public ListTypeHelper() {
        listType = ListType.Factory.newInstance();
    }
    public ListTypeHelper(String listXml) throws XmlException {

        // Unlike setListType, parsing leaves every helper list null; passing getListType() back to
        // setListType fills them.
        listType =ListType.Factory.parse(listXml);
    }
    public ListTypeHelper(String name, String displayName, String displayLang) {
        listType = ListType.Factory.newInstance();
        setName(name);
        setDisplayName(displayName);
        setDisplayNameLang(displayLang);
    }
    @Override
    public String toString() {
        // A new ResourceLists container is made on each call and given this list as its only list
        // element, so the printed XML has the resource-lists root around it; the container is not
        // kept.
        ResourceListsDocument.ResourceLists resourceLists = ResourceListsDocument.ResourceLists.Factory.newInstance();
        resourceLists.setListArray(new ListType[]{listType});
        return resourceLists.toString();
}

    public void setName(String name) {
        listType.setName(name);
    }

    public String getName() {
        return listType.getName();
    }

    public String getDisplayNameType() {
        // Dereferences the display name directly, so a bean without one throws
        // NullPointerException here.
        return listType.getDisplayName().getStringValue();
    }
    public String getDisplayNameTypeLang() {
        return listType.getDisplayName().getLang();
    }

    public void setDisplayName(String displayName) {

        DisplayNameType displayNameType =listType.getDisplayName();
        // With no display name yet, a fresh element is built and attached; otherwise the existing
        // one is edited and set back, so its lang is kept.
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



    public List<EntryRefTypeHelper> getEntryRefTypeHelperList() {
        return entryRefTypeHelperList;
    }

    public void setEntryRefTypeHelperList(List<EntryRefTypeHelper> entryRefTypeHelperList) {
        this.entryRefTypeHelperList = entryRefTypeHelperList;
        // Sizes the array from the list at call time; an empty list writes an empty array, leaving
        // no entry-ref children, and a null list throws at size().
        EntryRefType[] entryRefTypeList= new EntryRefType[entryRefTypeHelperList.size()];
        for (int i=0; i < entryRefTypeHelperList.size();i++){
            entryRefTypeList[i]=(entryRefTypeHelperList.get(i)).getEntryRefType();
        }
        listType.setEntryRefArray(entryRefTypeList);
    }

    public List<EntryTypeHelper> getEntryTypeHelperList() {
        return entryTypeHelperList;
    }

    public void setEntryTypeHelperList(List<EntryTypeHelper> entryTypeHelperList) {
        this.entryTypeHelperList = entryTypeHelperList;
        EntryType[] entryTypeList= new EntryType[entryTypeHelperList.size()];
        for (int i=0; i < entryTypeHelperList.size();i++){
            entryTypeList[i]=(entryTypeHelperList.get(i)).getEntryType();
        }
        listType.setEntryArray(entryTypeList);
    }

    public List<ExternalTypeHelper> getExternalTypeHelperList() {
        return externalTypeHelperList;
    }

    public void setExternalTypeHelperList(List<ExternalTypeHelper> externalTypeHelperList) {
        this.externalTypeHelperList = externalTypeHelperList;
        ExternalType[] externalTypeList= new ExternalType[externalTypeHelperList.size()];
        for (int i=0; i < externalTypeHelperList.size();i++){
            externalTypeList[i]=(externalTypeHelperList.get(i)).getExternalType();
        }
        listType.setExternalArray(externalTypeList);
    }

    public List<AppusagesHelper> getAppusagesHelperList() {
        return appusagesHelperList;
    }

    public void setAppusagesHelperList(List<AppusagesHelper> appusagesHelperList) {
        this.appusagesHelperList = appusagesHelperList;
        // The same rule as the other setters applies: one slot per helper in list order, and a
        // null list throws at size().
        AppusagesDocument.Appusages[] appusagesList= new AppusagesDocument.Appusages[appusagesHelperList.size()];
        for (int i=0; i < appusagesHelperList.size();i++){
            appusagesList[i]=(appusagesHelperList.get(i)).getAppusages();
        }
        listType.setAppusagesArray(appusagesList);
    }

    public ListType getListType() {
        return listType;
    }

    public void setListType(ListType listType) {
        this.listType = listType;

        // Each child kind is rebuilt into a new LinkedList, dropping whatever helpers were stored
        // before; a bean with no appusages gives an empty list.
        List<AppusagesHelper> ahList = new LinkedList<AppusagesHelper>();
        for(AppusagesDocument.Appusages a : listType.getAppusagesList()){
            AppusagesHelper ah=new AppusagesHelper();
            ah.setAppusages(a);
            ahList.add(ah);
        }
        appusagesHelperList=ahList;

        List<EntryRefTypeHelper> erthList= new LinkedList<EntryRefTypeHelper>();
        for (EntryRefType ert:listType.getEntryRefList() ){
            EntryRefTypeHelper erth = new EntryRefTypeHelper();
            erth.setEntryRefType(ert);
            erthList.add(erth);
        }

        entryRefTypeHelperList=erthList;

        List<EntryTypeHelper> ethList= new LinkedList<EntryTypeHelper>();
        for (EntryType et:listType.getEntryList() ){
            EntryTypeHelper eth = new EntryTypeHelper();
            eth.setEntryType(et);
            ethList.add(eth);
        }

        entryTypeHelperList=ethList;

        List<ExternalTypeHelper> exthList= new LinkedList<ExternalTypeHelper>();
        for (ExternalType et:listType.getExternalList() ){
            ExternalTypeHelper eth = new ExternalTypeHelper();
            eth.setExternalType(et);
            exthList.add(eth);
        }

        externalTypeHelperList=exthList;

        List<ListHelper> lhList= new LinkedList<ListHelper>();
        // Nested lists go through ListHelper.setList, which wraps their own children in turn, so
        // the full tree gets helpers.
        for (ListType.List l:listType.getListList() ){
            ListHelper lh = new ListHelper();
            lh.setList(l);
            lhList.add(lh);
        }

        listHelperList=lhList;

    }

    public List<ListHelper> getListHelperList() {
        return listHelperList;
    }

    public void setListHelperList(List<ListHelper> listHelperList) {
        this.listHelperList = listHelperList;
        // Slot i is filled from the helper at index i; an empty helper list writes an empty array.
        ListType.List[] listArray= new ListType.List[listHelperList.size()];
        for (int i=0; i < listHelperList.size();i++){
            listArray[i]=(listHelperList.get(i)).getList();
        }
        listType.setListArray(listArray);
    }
}

/*
 * Wraps one nested list bean from the dalbeNix schema, with helper objects for its appusages,
 * entry refs, entries, externals and nested lists. setList goes from bean to helpers: it wraps the
 * bean and builds a fresh helper list for each child kind, recursing into nested lists. The
 * per-kind setters go the other way: they store the given helpers and overwrite the matching array
 * in the bean from each helper's bean. The two sides match only right after one of these calls.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import dalbeNix.DisplayNameType;
import dalbeNix.EntryRefType;
import dalbeNix.EntryType;
import dalbeNix.ExternalType;
import dalbeNix.ListType;

import java.util.LinkedList;
import java.util.List;

import torraTor.AppusagesDocument;

public class ListHelper {
    /**
     * Created eagerly, so the name and display-name setters work right after either constructor;
     * the helper lists stay null until setList or their own setter runs.
     */
    private ListType.List list = ListType.List.Factory.newInstance();

    public ListType.List getList() {
        return list;
    }

    public void setList(ListType.List list) {
        this.list = list;

        // Each child kind gets a new LinkedList, replacing any earlier helpers; a bean with no
        // children of a kind gives an empty, not null, helper list.
        List<AppusagesHelper> ahList = new LinkedList<AppusagesHelper>();
        for(AppusagesDocument.Appusages a : list.getAppusagesList()){
            AppusagesHelper ah=new AppusagesHelper();
            ah.setAppusages(a);
            ahList.add(ah);
        }
        appusagesHelperList=ahList;

        List<EntryRefTypeHelper> erthList= new LinkedList<EntryRefTypeHelper>();
        for (EntryRefType ert:list.getEntryRefList() ){
            EntryRefTypeHelper erth = new EntryRefTypeHelper();
            erth.setEntryRefType(ert);
            erthList.add(erth);
        }

        entryRefTypeHelperList=erthList;

        List<EntryTypeHelper> ethList= new LinkedList<EntryTypeHelper>();
        for (EntryType et:list.getEntryList() ){
            EntryTypeHelper eth = new EntryTypeHelper();
            eth.setEntryType(et);
            ethList.add(eth);
        }

        entryTypeHelperList=ethList;

        List<ExternalTypeHelper> exthList= new LinkedList<ExternalTypeHelper>();
        for (ExternalType et:list.getExternalList() ){
            ExternalTypeHelper eth = new ExternalTypeHelper();
            eth.setExternalType(et);
            exthList.add(eth);
        }

        externalTypeHelperList=exthList;

        List<ListHelper> lhList= new LinkedList<ListHelper>();
        // Nested lists are wrapped through setList on a new helper, so the whole tree below is
        // wrapped; a list nested two deep ends up as a helper inside another helper's
        // listHelperList.
        for (ListType.List l:list.getListList() ){
            ListHelper lh = new ListHelper();
            lh.setList(l);
            lhList.add(lh);
        }

        listHelperList=lhList;

    }

    /**
     * These mirror the bean's child arrays but are refreshed only by setList or the matching
     * setter.
     */
    private List<EntryRefTypeHelper> entryRefTypeHelperList;
    private List<EntryTypeHelper> entryTypeHelperList;
    private List<ExternalTypeHelper> externalTypeHelperList;
    private List<AppusagesHelper> appusagesHelperList;


    public ListHelper() {
    }
    /**
     * The list bean already exists from the field initializer, so the values go straight into it;
     * lang comes last so it attaches to the display name created just before.
     */
    public ListHelper(String name, String displayName, String displayLang) {
        setName(name);
        setDisplayName(displayName);
        setDisplayNameLang(displayLang);
    }

    private List<ListHelper> listHelperList;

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

        // With no display name yet, a fresh element is built and attached; otherwise the existing
        // one is edited and set back, so its lang is kept.
        DisplayNameType displayNameType =list.getDisplayName();
        if (displayNameType==null){
            displayNameType = dalbeNix.EntryType.DisplayName.Factory.newInstance();
        } else {
            displayNameType=list.getDisplayName();
        }

        displayNameType.setStringValue(displayName);
        list.setDisplayName(displayNameType);


    }

    public void setDisplayNameLang(String displayLang) {

        DisplayNameType displayNameType =list.getDisplayName();
        if (displayNameType==null){
            displayNameType = dalbeNix.EntryType.DisplayName.Factory.newInstance();
        } else {
            displayNameType=list.getDisplayName();
        }

        displayNameType.setLang(displayLang);
        list.setDisplayName(displayNameType);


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
        list.setEntryRefArray(entryRefTypeList);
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
        list.setEntryArray(entryTypeList);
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
        list.setExternalArray(externalTypeList);
    }

    public List<ListHelper> getListHelperList() {
        return listHelperList;
    }

    public void setListHelperList(List<ListHelper> listHelperList) {
        this.listHelperList = listHelperList;
        // Each slot holds getList() of the helper at the same index, so helpers [a, b] give the
        // array [a.getList(), b.getList()].
        ListType.List[] listList= new ListType.List[listHelperList.size()];
        for (int i=0; i < listHelperList.size();i++){
            listList[i]=(listHelperList.get(i)).getList();
        }
        list.setListArray(listList);
    }

    public List<AppusagesHelper> getAppusagesHelperList() {
        return appusagesHelperList;
    }

    public void setAppusagesHelperList(List<AppusagesHelper> appusagesHelperList) {
        this.appusagesHelperList = appusagesHelperList;
        AppusagesDocument.Appusages[] appusagesList= new AppusagesDocument.Appusages[appusagesHelperList.size()];
        for (int i=0; i < appusagesHelperList.size();i++){
            appusagesList[i]=(appusagesHelperList.get(i)).getAppusages();
        }
        list.setAppusagesArray(appusagesList);
    }
}

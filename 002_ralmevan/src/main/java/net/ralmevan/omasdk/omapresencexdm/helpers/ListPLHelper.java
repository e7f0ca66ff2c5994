/*
 * Wraps a resource-list List XML bean and fills its name, its display name and four kinds of
 * children from lists of the matching helpers: entry refs, entries, externals and nested lists.
 * Nesting works because setListPLHelperList takes the List beans of other ListPLHelper objects, so
 * a tree of helpers yields nested list elements. Each child setter stores its helper list and
 * replaces that kind of child element in the bean, in list order.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import dorteTia.EntryRefType;
import dorteTia.EntryType;
import dorteTia.ExternalType;
import dorteTia.ListType;

import java.util.List;

public class ListPLHelper {

	private ListType.List list;
	private List<EntryRefTypePLHelper> entryRefTypePLHelperList;
	private List<EntryTypePLHelper> entryTypePLHelperList;
	private List<ExternalTypePLHelper> externalTypePLHelperList;
	private List<ListPLHelper> ListPLHelperList;
	
	public ListPLHelper(){
		list = ListType.List.Factory.newInstance();
	}
	
	public ListType.List getList() {
		return list;
	}

	public void setList(ListType.List list) {
		this.list = list;
	}

	public String getName() {
		return list.getName();
	}

	public void setName(String name) {
		this.list.setName(name);
	}

	/**
	 * Returns toString() of the display-name bean rather than its string value, and throws
	 * NullPointerException when the list has no display name.
	 */
	public String getDisplayName() {
		return list.getDisplayName().toString();
	}

	/**
	 * Only updates an existing display-name element. Unlike the entry helpers it creates none, so
	 * on a new list getDisplayName() is null and this throws NullPointerException.
	 */
	public void setDisplayName(String displayName) {
		this.list.getDisplayName().setStringValue(displayName);
	}

	public List<EntryRefTypePLHelper> getEntryRefTypePLHelperList() {
		return entryRefTypePLHelperList;
	}

	public void setEntryRefTypePLHelperList(
			List<EntryRefTypePLHelper> entryRefTypePLHelperList) {
		this.entryRefTypePLHelperList = entryRefTypePLHelperList;
		EntryRefType[] entryRefPLTypeList = new EntryRefType[entryRefTypePLHelperList.size()];
		for(int i=0;i<entryRefTypePLHelperList.size();i++){
			entryRefPLTypeList[i]= entryRefTypePLHelperList.get(i).getEntryRefType();
		}
		this.list.setEntryRefArray(entryRefPLTypeList);
	}

	public List<EntryTypePLHelper> getEntryTypePLHelperList() {
		return entryTypePLHelperList;
	}

	public void setEntryTypePLHelperList(
			List<EntryTypePLHelper> entryTypePLHelperList) {
		this.entryTypePLHelperList = entryTypePLHelperList;
		EntryType[] entryTypePLList = new EntryType[entryTypePLHelperList.size()];
		for(int i=0;i<entryTypePLHelperList.size();i++){
			entryTypePLList[i]= entryTypePLHelperList.get(i).getEntryType();
		}
		this.list.setEntryArray(entryTypePLList);
	}

	public List<ExternalTypePLHelper> getExternalTypePLHelperList() {
		return externalTypePLHelperList;
	}

	public void setExternalTypePLHelperList(
			List<ExternalTypePLHelper> externalTypePLHelperList) {
		this.externalTypePLHelperList = externalTypePLHelperList;
		ExternalType[] externalTypePLList = new ExternalType[externalTypePLHelperList.size()];
		for(int i=0;i<externalTypePLHelperList.size();i++){
			externalTypePLList[i]= externalTypePLHelperList.get(i).getExternalType();
		}
		this.list.setExternalArray(externalTypePLList);
	}

	public List<ListPLHelper> getListPLHelperList() {
		return ListPLHelperList;
	}

	/**
	 * Puts each nested helper's List bean into the array in order; an empty list removes all
	 * nested lists.
	 */
	public void setListPLHelperList(List<ListPLHelper> listPLHelperList) {
		ListPLHelperList = listPLHelperList;
		ListType.List[] listList = new ListType.List[listPLHelperList.size()];
		for(int i=0;i<listPLHelperList.size();i++){
			listList[i]= listPLHelperList.get(i).getList();
		}
		this.list.setListArray(listList);
	}
	public String toString(){
		return list.toString();
	}
}

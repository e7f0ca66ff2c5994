/*
 * Keeps an XmlBeans resource-lists element and a list of ListTypeHelper wrappers for its list
 * children. Each setter rebuilds the other side, so both start out in step. The constructor
 * creates an empty element but no helper list.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import dalbeNix.ListType;
import dalbeNix.ResourceListsDocument;

import java.util.LinkedList;
import java.util.List;

public class ResourceListsHelper {

	private ResourceListsDocument.ResourceLists resourceLists;
	/**
	 * Null until one of the setters runs.
	 */
	private List<ListTypeHelper> listTypeHelperList;
	
	
	public ResourceListsHelper(){
		resourceLists = ResourceListsDocument.ResourceLists.Factory.newInstance();
	}

	public ResourceListsDocument.ResourceLists getResourceLists(){
		return resourceLists;
	}
	
	/**
	 * Wraps each list child of the given element in a new helper, in document order, and discards
	 * the previous helper list.
	 */
	public void setResourceLists(ResourceListsDocument.ResourceLists resourceLists){
		this.resourceLists = resourceLists;
		List<ListTypeHelper> lthList = new LinkedList<ListTypeHelper>();
		for (ListType lt:resourceLists.getListList()) {
			ListTypeHelper lth = new ListTypeHelper();
			lth.setListType(lt);
			lthList.add(lth);
		}
		this.listTypeHelperList=lthList;
	}

	public List<ListTypeHelper> getListTypeHelperList(){
		return listTypeHelperList;
	}
	
	/**
	 * Copies each helper's ListType into an array in list order and replaces every list child of
	 * the held element with it; an empty helper list leaves the element with no lists.
	 */
	public void setListTypeHelperList(List<ListTypeHelper> listTypeHelperList){
		this.listTypeHelperList = listTypeHelperList;
		ListType[] listTypeArray = new ListType[listTypeHelperList.size()];
		for (int i=0; i<listTypeHelperList.size(); i++){
			listTypeArray[i]=listTypeHelperList.get(i).getListType();
		}
		this.resourceLists.setListArray(listTypeArray);
	}

}

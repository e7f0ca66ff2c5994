/*
 * Holds a resource-lists container from the elvaTec schema and fills its list array from
 * ListTypeGULHelper objects; setResourceLists swaps the container without touching the stored
 * helper list.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import elvaTec.ListType;
import elvaTec.ResourceListsDocument;

import java.util.List;

public class ResourceListsGULHelper {

    private ResourceListsDocument.ResourceLists resourceLists = null;
    private List<ListTypeGULHelper> listTypeGULHelperList;
    

    public ResourceListsGULHelper() {
        resourceLists = ResourceListsDocument.ResourceLists.Factory.newInstance();
    }

    public ResourceListsDocument.ResourceLists getResourceLists() {
        return resourceLists;
    }

    public void setResourceLists(ResourceListsDocument.ResourceLists resourceLists) {
        this.resourceLists = resourceLists;
    }

    public List<ListTypeGULHelper> getListTypeGULHelperList() {
        return listTypeGULHelperList;
    }

    public void setListTypeGULHelperList(List<ListTypeGULHelper> listTypeGULHelperList) {
        this.listTypeGULHelperList = listTypeGULHelperList;
        // The array takes getListType() from each helper in order, so two helpers give two list
        // elements; a null argument throws at size().
        ListType[] listTypeArray= new ListType[listTypeGULHelperList.size()];
        for (int i=0; i < listTypeGULHelperList.size();i++){
            listTypeArray[i]=(listTypeGULHelperList.get(i)).getListType();
        }
        resourceLists.setListArray(listTypeArray);
    }
}

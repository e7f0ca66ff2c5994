/*
 * Wraps a new ExternalList XML bean and fills its entries from AnchorTypeHelper objects, each
 * supplying one anchor entry; ConditionsTypeHelper gathers these into a conditions bean.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import java.util.List;

import miveVik.AnchorType;
import miveVik.ExternalListDocument;

public class ExternalListHelper {

	private ExternalListDocument.ExternalList externalList;
	private List<AnchorTypeHelper> anchorTypeHelperList;

	public ExternalListHelper(){
		externalList = ExternalListDocument.ExternalList.Factory.newInstance();
	}
	
	public ExternalListDocument.ExternalList getExternalList() {
		return externalList;
	}

	public void setExternalList(ExternalListDocument.ExternalList externalList) {
		this.externalList = externalList;
	}

	public List<AnchorTypeHelper> getAnchorTypeHelperList() {
		return anchorTypeHelperList;
	}

	/**
	 * Builds an AnchorType array in list order and replaces the bean's entry elements with it. An
	 * empty list leaves no entries, and a null one throws NullPointerException at size().
	 */
	public void setAnchorTypeHelperList(
			List<AnchorTypeHelper> anchorTypeHelperList) {
		this.anchorTypeHelperList = anchorTypeHelperList;
		AnchorType[] anchorTypeList = new AnchorType[anchorTypeHelperList.size()];
		for(int i = 0; i<anchorTypeHelperList.size();i++){
			anchorTypeList[i] = anchorTypeHelperList.get(i).getAnchorType();
		}
		externalList.setEntryArray(anchorTypeList);
	}
	
	public String toString(){
		return externalList.toString();
	}
}

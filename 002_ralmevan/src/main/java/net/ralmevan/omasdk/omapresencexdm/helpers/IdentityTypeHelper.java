/*
 * Wraps an IdentityType XML bean, new or parsed from XML, and fills its one and many child
 * elements from lists of OneTypeHelper and ManyTypeHelper objects. Each setter keeps its list and
 * replaces the matching elements of the bean with the helpers' beans, in list order. The two kinds
 * of element are written independently.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import quareNix.IdentityType;
import quareNix.ManyType;
import quareNix.OneType;

import java.util.List;

import org.apache.xmlbeans.XmlException;

public class IdentityTypeHelper {
	
	private IdentityType identityType;
	private List<ManyTypeHelper> manyTypeHelperList;
	private List<OneTypeHelper> oneTypeHelperList;

	public IdentityTypeHelper() {
		identityType = IdentityType.Factory.newInstance();
	}
	public IdentityTypeHelper(String doc) throws XmlException{
        this.identityType = IdentityType.Factory.parse(doc);
	}
	public IdentityType getIdentityType() {
		return identityType;
	}

	public void setIdentityType(IdentityType identityType) {
		this.identityType = identityType;
	}

	public List<ManyTypeHelper> getManyTypeHelperList() {
		return manyTypeHelperList;
	}

	/**
	 * A null list throws NullPointerException at size() after the field is already set; an empty
	 * list removes all many elements.
	 */
	public void setManyTypeHelperList(List<ManyTypeHelper> manyTypeHelperList) {
		this.manyTypeHelperList = manyTypeHelperList;
		
		ManyType[] manyTypeList = new ManyType[manyTypeHelperList.size()];
		for(int i = 0; i<manyTypeHelperList.size();i++){
			manyTypeList[i] = manyTypeHelperList.get(i).getManyType();
		}
		identityType.setManyArray(manyTypeList);
	}

	public List<OneTypeHelper> getOneTypeHelperList() {
		return oneTypeHelperList;
	}

	/**
	 * Works the same way for one elements; adding to the list later has no effect until this runs
	 * again.
	 */
	public void setOneTypeHelperList(List<OneTypeHelper> oneTypeHelperList) {
		this.oneTypeHelperList = oneTypeHelperList;
		OneType[] oneTypeList = new OneType[oneTypeHelperList.size()];
		for(int i = 0; i<oneTypeHelperList.size();i++){
			oneTypeList[i] = oneTypeHelperList.get(i).getOneType();
		}
		identityType.setOneArray(oneTypeList);
	}

	public String toString(){
		return identityType.toString();
	}
}

/*
 * Wraps a ConditionsType XML bean and fills its identity, external-list, anonymous-request and
 * other-identity child elements from lists of helper objects. Each list setter stores the list,
 * takes each helper's bean in list order into an array, and hands that array to the matching
 * set...Array call, which replaces that kind of child in the bean. The four lists are independent,
 * so they can be set in any order. Later changes to a stored list reach the bean only when its
 * setter runs again.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import quareNix.ConditionsType;
import quareNix.IdentityType;

import java.util.List;

import miveVik.EmptyType;
import miveVik.ExternalListDocument;

import org.apache.xmlbeans.XmlException;

/**
 * 
 * Helper to manage the ConditionsType XML Bean type
 *
 */
public class ConditionsTypeHelper {

	/**
	 * The bean that all the list setters write into; replacing it through setConditionsType does
	 * not carry the stored helper lists into the new bean.
	 */
	private ConditionsType conditionsType;
	private List<IdentityTypeHelper> identityTypeHelperList;
	private List<ExternalListHelper> externalListHelperList;
	private List<AnonymousRequestHelper> anonymousRequestHelperList;
	private List<OtherIdentityHelper> otherIdentityHelperList;
	
	public ConditionsTypeHelper(){
        this.conditionsType = ConditionsType.Factory.newInstance();
	}
	
	public ConditionsTypeHelper(String doc) throws XmlException{
        this.conditionsType = ConditionsType.Factory.parse(doc);
	}
	

	public ConditionsType getConditionsType() {
		return conditionsType;
	}

	public void setConditionsType(ConditionsType conditionsType) {
		this.conditionsType = conditionsType;
	}

	public List<IdentityTypeHelper> getIdentityTypeHelperList() {
		return identityTypeHelperList;
	}

	public void setIdentityTypeHelperList(
			List<IdentityTypeHelper> identityTypeHelperList) {

    this.identityTypeHelperList = identityTypeHelperList;

		// Every list setter here follows this pattern. A null list throws NullPointerException at
		// size() after the field is already assigned. An empty list writes an empty array, leaving
		// no identity elements.
		IdentityType[] identityTypeList = new IdentityType[identityTypeHelperList.size()];
		for(int i = 0; i<identityTypeHelperList.size();i++){
			identityTypeList[i] = identityTypeHelperList.get(i).getIdentityType();
		}
		conditionsType.setIdentityArray(identityTypeList);
	}

	public List<ExternalListHelper> getExternalListHelperList() {
		return externalListHelperList;
	}


	public void setExternalListHelperList(
			List<ExternalListHelper> externalListHelperList) {
		this.externalListHelperList = externalListHelperList;
		ExternalListDocument.ExternalList[] externalListList = new ExternalListDocument.ExternalList[externalListHelperList.size()];
		for(int i = 0; i<externalListHelperList.size();i++){
			externalListList[i] = externalListHelperList.get(i).getExternalList();
		}
		conditionsType.setExternalListArray(externalListList);

	}
	
	public String toString(){
		return conditionsType.toString();
	}

	public List<AnonymousRequestHelper> getAnonymousRequestHelperList() {
		return anonymousRequestHelperList;
	}

	public void setAnonymousRequestHelperList(
			List<AnonymousRequestHelper> anonymousRequestHelperList) {
		this.anonymousRequestHelperList = anonymousRequestHelperList;
		EmptyType[] anonymousRequestList = new EmptyType[anonymousRequestHelperList.size()];
		for(int i = 0; i<anonymousRequestHelperList.size();i++){
			anonymousRequestList[i] = anonymousRequestHelperList.get(i).getEmptyType();
		}
		conditionsType.setAnonymousRequestArray(anonymousRequestList);
	}

	public List<OtherIdentityHelper> getOtherIdentityHelperList() {
		return otherIdentityHelperList;
	}

	public void setOtherIdentityHelperList(
			List<OtherIdentityHelper> otherIdentityHelperList) {
		this.otherIdentityHelperList = otherIdentityHelperList;
		// Other identities come from OtherIdentityHelper beans of type EmptyType, the same type
		// that anonymous requests use, but they go to a separate array.
		EmptyType[] ohterIdentityList = new EmptyType[otherIdentityHelperList.size()];
		for(int i = 0; i<otherIdentityHelperList.size();i++){
			ohterIdentityList[i] = otherIdentityHelperList.get(i).getEmptyType();
		}
		conditionsType.setOtherIdentityArray(ohterIdentityList);
	}


}

/*
 * Holds an EmptyType XML bean, either new or parsed from XML text, which ConditionsTypeHelper
 * collects to fill the anonymous-request elements of a conditions bean.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import miveVik.EmptyType;

import org.apache.xmlbeans.XmlException;

public class AnonymousRequestHelper {

	private EmptyType emptyType;
	
	public AnonymousRequestHelper() {
		emptyType = EmptyType.Factory.newInstance();
	}
	
	/**
	 * Malformed text makes parse throw XmlException, so no helper is created.
	 */
	public AnonymousRequestHelper(String doc) throws XmlException{
		emptyType = EmptyType.Factory.parse(doc);
	}
	
	public EmptyType getEmptyType() {
		return emptyType;
	}

	public void setEmptyType(EmptyType emptyType) {
		this.emptyType = emptyType;
	}
	
	public String toString(){
		return emptyType.toString();
	}
}

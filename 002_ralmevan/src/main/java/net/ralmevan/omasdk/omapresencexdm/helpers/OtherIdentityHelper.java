/*
 * Holds an XMLBeans EmptyType node, either newly created or parsed from an XML string, and prints
 * it through toString.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import miveVik.EmptyType;

import org.apache.xmlbeans.XmlException;

/**
 * Helper for OtherIdentityHelper document and contained components.
 */

public class OtherIdentityHelper {
	/**
	 * EmptyType  instance.
	 */
private EmptyType emptyType;

public OtherIdentityHelper() {
	emptyType = EmptyType.Factory.newInstance();
}

/**
 * Parse errors surface as XmlException and leave no helper object.
 */
public OtherIdentityHelper(String doc) throws org.apache.xmlbeans.XmlException {
emptyType= EmptyType.Factory.parse(doc);
}

public EmptyType getEmptyType() {
	return emptyType;
}

public void setEmptyType(EmptyType emptyType) {
	this.emptyType = emptyType;
}

public String toString() {
	return emptyType.toString();
}
	
}

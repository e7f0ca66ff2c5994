package net.ralmevan.omasdk.omaxdm.xml.pocrules;

/**
 * This interface represents an XDMS identity.
 *
*/
public interface IIdentity {
	/**
	 * Returns the XML representation of this object.
	 * 
	 * @return the XML representation of this object
	 */
	public String getString();

}

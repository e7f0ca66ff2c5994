package net.ralmevan.omasdk.omaxdm.xml.pocrules;

/**
 * This interface represents an XDMS action.
 *
*/

public interface IAction {
	/**
	 * Returns the XML representation of this object.
	 * 
	 * @return the XML representation of this object
	 */
	public String getString();

}

package net.ralmevan.omasdk.omaxdm.xml.pocrules;

import net.ralmevan.omasdk.omaxdm.OmaXdmException;

/**
 * This interface represents an XDMS condition.
 *
*/
public interface ICondition {
	/**
	 * Returns the XML representation of this object.
	 * 
	 * @return the XML representation of this object
	 * @throws OmaXdmException if an error occurs
	 */
	public String getString() throws OmaXdmException;

}

package net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists;

import java.io.Serializable;

/**
 * Class ResourceListsItem.
 */

@SuppressWarnings("serial")
public class ResourceListsItem implements Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _resourceListsList
	 */
	private ResourceListsList _resourceListsList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ResourceListsItem() {
		// The list field starts as null until setResourceListsList is called.
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'resourceListsList'.
	 * 
	 * @return the value of field 'resourceListsList'.
	 */
	public ResourceListsList getResourceListsList() {
		// Returns null if nothing has been set. This class has no validate or marshal methods of
		// its own.
		return this._resourceListsList;
	}

	/**
	 * Sets the value of field 'resourceListsList'.
	 * 
	 * @param resourceListsList
	 *            the value of field 'resourceListsList'.
	 */
	public void setResourceListsList(
			final ResourceListsList resourceListsList) {
		this._resourceListsList = resourceListsList;
	}

}

package net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists;

import java.io.Serializable;

/**
 * Class ListTypeSequenceItem.
 */

@SuppressWarnings("serial")
public class ListTypeSequenceItem implements Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _listTypeSequenceChoice
	 */
	private ListTypeSequenceChoice _listTypeSequenceChoice;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ListTypeSequenceItem() {
		// The choice field starts as null until setListTypeSequenceChoice is called.
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'listTypeSequenceChoice'.
	 * 
	 * @return the value of field 'listTypeSequenceChoice'.
	 */
	public ListTypeSequenceChoice getListTypeSequenceChoice() {
		// Returns null if no choice has been set. This class has no validate or marshal methods of
		// its own.
		return this._listTypeSequenceChoice;
	}

	/**
	 * Sets the value of field 'listTypeSequenceChoice'.
	 * 
	 * @param listTypeSequenceChoice
	 *            the value of field 'listTypeSequenceChoice'.
	 */
	public void setListTypeSequenceChoice(
			final ListTypeSequenceChoice listTypeSequenceChoice) {
		this._listTypeSequenceChoice = listTypeSequenceChoice;
	}

}

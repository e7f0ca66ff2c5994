package net.ralmevan.omasdk.omapresence.xml.rpid;

/**
 * Class ActivitiesChoiceSequenceItem.
 */
public class ActivitiesChoiceSequenceItem implements java.io.Serializable {



	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _activitiesChoiceSequenceChoice
	 */
	private ActivitiesChoiceSequenceChoice _activitiesChoiceSequenceChoice;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ActivitiesChoiceSequenceItem() {
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'activitiesChoiceSequenceChoice'.
	 * 
	 * @return the value of field 'activitiesChoiceSequenceChoice'.
	 */
	public ActivitiesChoiceSequenceChoice getActivitiesChoiceSequenceChoice() {
		// May be null; this wrapper only ties one choice into the sequence's item list.
		return this._activitiesChoiceSequenceChoice;
	}

	/**
	 * Sets the value of field 'activitiesChoiceSequenceChoice'.
	 * 
	 * @param activitiesChoiceSequenceChoice
	 *            the value of field
	 *            'activitiesChoiceSequenceChoice'.
	 */
	public void setActivitiesChoiceSequenceChoice(final ActivitiesChoiceSequenceChoice activitiesChoiceSequenceChoice) {
		// The choice object is stored by reference, so later changes to it show through this item.
		this._activitiesChoiceSequenceChoice = activitiesChoiceSequenceChoice;
	}
}

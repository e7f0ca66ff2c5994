package net.ralmevan.omasdk.omapresence.xml.rpid;

/**
 * Class ActivitiesChoiceSequenceChoice.
 */
public class ActivitiesChoiceSequenceChoice implements java.io.Serializable {



	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _appointment
	 */
	private Appointment _appointment;

	/**
	 * Field _away
	 */
	private Away _away;

	/**
	 * Field _breakfast
	 */
	private Breakfast _breakfast;

	/**
	 * Field _busy
	 */
	private Busy _busy;

	/**
	 * Field _dinner
	 */
	private Dinner _dinner;

	/**
	 * Field _holiday
	 */
	private Holiday _holiday;

	/**
	 * Field _inTransit
	 */
	private InTransit _inTransit;

	/**
	 * Field _lookingForWork
	 */
	private LookingForWork _lookingForWork;

	/**
	 * Field _meal
	 */
	private Meal _meal;

	/**
	 * Field _meeting
	 */
	private Meeting _meeting;

	/**
	 * Field _onThePhone
	 */
	private OnThePhone _onThePhone;

	/**
	 * Field _performance
	 */
	private Performance _performance;

	/**
	 * Field _permanentAbsence
	 */
	private PermanentAbsence _permanentAbsence;

	/**
	 * Field _playing
	 */
	private Playing _playing;

	/**
	 * Field _presentation
	 */
	private Presentation _presentation;

	/**
	 * Field _shopping
	 */
	private Shopping _shopping;

	/**
	 * Field _sleeping
	 */
	private Sleeping _sleeping;

	/**
	 * Field _spectator
	 */
	private Spectator _spectator;

	/**
	 * Field _steering
	 */
	private Steering _steering;

	/**
	 * Field _travel
	 */
	private Travel _travel;

	/**
	 * Field _tv
	 */
	private Tv _tv;

	/**
	 * Field _vacation
	 */
	private Vacation _vacation;

	/**
	 * Field _working
	 */
	private Working _working;

	/**
	 * Field _worship
	 */
	private Worship _worship;

	/**
	 * Field _activitiesOther
	 */
	private ActivitiesOther _activitiesOther;

	/**
	 * Field _anyObject
	 */
	private java.util.Vector<Object> _anyObject;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ActivitiesChoiceSequenceChoice() {
		// Holds elements outside the listed ones; it starts empty so the accessors never meet
		// null.
		this._anyObject = new java.util.Vector<Object>();

	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vAnyObject
	 * @throws IndexOutOfBoundsException
	 */
	public void addAnyObject(final Object vAnyObject) throws IndexOutOfBoundsException {
		// Any object type is accepted; what Castor can write is checked only when marshalling.
		this._anyObject.addElement(vAnyObject);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vAnyObject
	 * @throws IndexOutOfBoundsException
	 */
	public void addAnyObject(final int index, final Object vAnyObject) throws IndexOutOfBoundsException {
		// Index equal to size appends; a larger or negative index throws.
		this._anyObject.add(index, vAnyObject);
	}

	public java.util.Enumeration<Object> enumerateAnyObject() {
		// The enumeration is backed by the live list.
		return this._anyObject.elements();
	}

	/**
	 * Returns the value of field 'activitiesOther'.
	 * 
	 * @return the value of field 'activitiesOther'.
	 */
	public ActivitiesOther getActivitiesOther() {
		return this._activitiesOther;
	}

	/**
	 * Returns the object at the given index.
	 * 
	 * @param index
	 * @throws IndexOutOfBoundsException if the index
	 *             given is outside the bounds of the collection
	 */
	public Object getAnyObject(final int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._anyObject.size()) {
			// On an empty list the range in the message reads [0..-1].
			throw new IndexOutOfBoundsException("getAnyObject: Index value '" + index + "' not in range [0.."
					+ (this._anyObject.size() - 1) + "]");
		}

		return (Object) _anyObject.get(index);
	}

	/**
	 * Returns all objects.
	 * 
	 * @return an array having the same
	 *         number of elements
	 */
	public Object[] getAnyObject() {
		final Object[] array = new Object[0];
		// The copy is typed Object[], so callers must cast each element themselves.
		return (Object[]) this._anyObject.toArray(array);
	}

	/**
	 * 
	 * 
	 * @return the size of this collection
	 */
	public int getAnyObjectCount() {
		return this._anyObject.size();
	}

	/**
	 * Returns the value of field 'appointment'.
	 * 
	 * @return the value of field 'appointment'.
	 */
	public Appointment getAppointment() {
		return this._appointment;
	}

	/**
	 * Returns the value of field 'away'.
	 * 
	 * @return the value of field 'away'.
	 */
	public Away getAway() {
		return this._away;
	}

	/**
	 * Returns the value of field 'breakfast'.
	 * 
	 * @return the value of field 'breakfast'.
	 */
	public Breakfast getBreakfast() {
		return this._breakfast;
	}

	/**
	 * Returns the value of field 'busy'.
	 * 
	 * @return the value of field 'busy'.
	 */
	public Busy getBusy() {
		return this._busy;
	}

	/**
	 * Returns the value of field 'dinner'.
	 * 
	 * @return the value of field 'dinner'.
	 */
	public Dinner getDinner() {
		return this._dinner;
	}

	/**
	 * Returns the value of field 'holiday'.
	 * 
	 * @return the value of field 'holiday'.
	 */
	public Holiday getHoliday() {
		return this._holiday;
	}

	/**
	 * Returns the value of field 'inTransit'.
	 * 
	 * @return the value of field 'inTransit'.
	 */
	public InTransit getInTransit() {
		return this._inTransit;
	}

	/**
	 * Returns the value of field 'lookingForWork'.
	 * 
	 * @return the value of field 'lookingForWork'.
	 */
	public LookingForWork getLookingForWork() {
		return this._lookingForWork;
	}

	/**
	 * Returns the value of field 'meal'.
	 * 
	 * @return the value of field 'meal'.
	 */
	public Meal getMeal() {
		return this._meal;
	}

	/**
	 * Returns the value of field 'meeting'.
	 * 
	 * @return the value of field 'meeting'.
	 */
	public Meeting getMeeting() {
		return this._meeting;
	}

	/**
	 * Returns the value of field 'onThePhone'.
	 * 
	 * @return the value of field 'onThePhone'.
	 */
	public OnThePhone getOnThePhone() {
		return this._onThePhone;
	}

	/**
	 * Returns the value of field 'performance'.
	 * 
	 * @return the value of field 'performance'.
	 */
	public Performance getPerformance() {
		return this._performance;
	}

	/**
	 * Returns the value of field 'permanentAbsence'.
	 * 
	 * @return the value of field 'permanentAbsence'.
	 */
	public PermanentAbsence getPermanentAbsence() {
		return this._permanentAbsence;
	}

	/**
	 * Returns the value of field 'playing'.
	 * 
	 * @return the value of field 'playing'.
	 */
	public Playing getPlaying() {
		return this._playing;
	}

	/**
	 * Returns the value of field 'presentation'.
	 * 
	 * @return the value of field 'presentation'.
	 */
	public Presentation getPresentation() {
		return this._presentation;
	}

	/**
	 * Returns the value of field 'shopping'.
	 * 
	 * @return the value of field 'shopping'.
	 */
	public Shopping getShopping() {
		return this._shopping;
	}

	/**
	 * Returns the value of field 'sleeping'.
	 * 
	 * @return the value of field 'sleeping'.
	 */
	public Sleeping getSleeping() {
		return this._sleeping;
	}

	/**
	 * Returns the value of field 'spectator'.
	 * 
	 * @return the value of field 'spectator'.
	 */
	public Spectator getSpectator() {
		return this._spectator;
	}

	/**
	 * Returns the value of field 'steering'.
	 * 
	 * @return the value of field 'steering'.
	 */
	public Steering getSteering() {
		return this._steering;
	}

	/**
	 * Returns the value of field 'travel'.
	 * 
	 * @return the value of field 'travel'.
	 */
	public Travel getTravel() {
		return this._travel;
	}

	/**
	 * Returns the value of field 'tv'.
	 * 
	 * @return the value of field 'tv'.
	 */
	public Tv getTv() {
		return this._tv;
	}

	/**
	 * Returns the value of field 'vacation'.
	 * 
	 * @return the value of field 'vacation'.
	 */
	public Vacation getVacation() {
		return this._vacation;
	}

	/**
	 * Returns the value of field 'working'.
	 * 
	 * @return the value of field 'working'.
	 */
	public Working getWorking() {
		return this._working;
	}

	/**
	 * Returns the value of field 'worship'.
	 * 
	 * @return the value of field 'worship'.
	 */
	public Worship getWorship() {
		return this._worship;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// Schema breaches become false, with the details dropped.
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method marshal.
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 *             null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 *             object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Nothing keeps only one activity set at a time, so breaches surface at validation during
		// marshal.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal.
	 * 
	 * @param handler
	 * @throws java.io.IOException if an IOException occurs during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 *             object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 *             null or if any SAXException is thrown during marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException,
			org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	public void removeAllAnyObject() {
		// Clears only the extra objects; the named activity fields keep their values.
		this._anyObject.clear();
	}

	/**
	 * 
	 * 
	 * @param vAnyObject
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeAnyObject(final Object vAnyObject) {
		// Matching uses equals, and only the first match is removed.
		final boolean removed = _anyObject.remove(vAnyObject);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public Object removeAnyObjectAt(final int index) {
		// A bad index throws from the Vector; there is no explicit check.
		final Object obj = this._anyObject.remove(index);
		return obj;
	}

	/**
	 * Sets the value of field 'activitiesOther'.
	 * 
	 * @param activitiesOther
	 *            the value of field 'activitiesOther'.
	 */
	public void setActivitiesOther(final ActivitiesOther activitiesOther) {
		// Setting one activity never clears the others; any exclusivity is left to schema
		// validation.
		this._activitiesOther = activitiesOther;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vAnyObject
	 * @throws IndexOutOfBoundsException
	 */
	public void setAnyObject(final int index, final Object vAnyObject) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._anyObject.size()) {
			// Replacing needs an existing slot, so index equal to size is rejected.
			throw new IndexOutOfBoundsException("setAnyObject: Index value '" + index + "' not in range [0.."
					+ (this._anyObject.size() - 1) + "]");
		}

		this._anyObject.set(index, vAnyObject);
	}

	/**
	 * 
	 * 
	 * @param vAnyObjectArray
	 */
	public void setAnyObject(final Object[] vAnyObjectArray) {
		// -- copy array
		_anyObject.clear();

		for (int i = 0; i < vAnyObjectArray.length; i++) {
			// Entries, including nulls, are copied in array order after the clear; a null array
			// throws after the clear.
			this._anyObject.add(vAnyObjectArray[i]);
		}
	}

	/**
	 * Sets the value of field 'appointment'.
	 * 
	 * @param appointment
	 *            the value of field 'appointment'.
	 */
	public void setAppointment(final Appointment appointment) {
		// Like every setter here, this accepts null, which removes the activity from output.
		this._appointment = appointment;
	}

	/**
	 * Sets the value of field 'away'.
	 * 
	 * @param away
	 *            the value of field 'away'.
	 */
	public void setAway(final Away away) {
		this._away = away;
	}

	/**
	 * Sets the value of field 'breakfast'.
	 * 
	 * @param breakfast
	 *            the value of field 'breakfast'.
	 */
	public void setBreakfast(final Breakfast breakfast) {
		this._breakfast = breakfast;
	}

	/**
	 * Sets the value of field 'busy'.
	 * 
	 * @param busy
	 *            the value of field 'busy'.
	 */
	public void setBusy(final Busy busy) {
		this._busy = busy;
	}

	/**
	 * Sets the value of field 'dinner'.
	 * 
	 * @param dinner
	 *            the value of field 'dinner'.
	 */
	public void setDinner(final Dinner dinner) {
		this._dinner = dinner;
	}

	/**
	 * Sets the value of field 'holiday'.
	 * 
	 * @param holiday
	 *            the value of field 'holiday'.
	 */
	public void setHoliday(final Holiday holiday) {
		this._holiday = holiday;
	}

	/**
	 * Sets the value of field 'inTransit'.
	 * 
	 * @param inTransit
	 *            the value of field 'inTransit'.
	 */
	public void setInTransit(final InTransit inTransit) {
		this._inTransit = inTransit;
	}

	/**
	 * Sets the value of field 'lookingForWork'.
	 * 
	 * @param lookingForWork
	 *            the value of field 'lookingForWork'.
	 */
	public void setLookingForWork(final LookingForWork lookingForWork) {
		this._lookingForWork = lookingForWork;
	}

	/**
	 * Sets the value of field 'meal'.
	 * 
	 * @param meal
	 *            the value of field 'meal'.
	 */
	public void setMeal(final Meal meal) {
		this._meal = meal;
	}

	/**
	 * Sets the value of field 'meeting'.
	 * 
	 * @param meeting
	 *            the value of field 'meeting'.
	 */
	public void setMeeting(final Meeting meeting) {
		this._meeting = meeting;
	}

	/**
	 * Sets the value of field 'onThePhone'.
	 * 
	 * @param onThePhone
	 *            the value of field 'onThePhone'.
	 */
	public void setOnThePhone(final OnThePhone onThePhone) {
		this._onThePhone = onThePhone;
	}

	/**
	 * Sets the value of field 'performance'.
	 * 
	 * @param performance
	 *            the value of field 'performance'.
	 */
	public void setPerformance(final Performance performance) {
		this._performance = performance;
	}

	/**
	 * Sets the value of field 'permanentAbsence'.
	 * 
	 * @param permanentAbsence
	 *            the value of field 'permanentAbsence'.
	 */
	public void setPermanentAbsence(final PermanentAbsence permanentAbsence) {
		this._permanentAbsence = permanentAbsence;
	}

	/**
	 * Sets the value of field 'playing'.
	 * 
	 * @param playing
	 *            the value of field 'playing'.
	 */
	public void setPlaying(final Playing playing) {
		this._playing = playing;
	}

	/**
	 * Sets the value of field 'presentation'.
	 * 
	 * @param presentation
	 *            the value of field 'presentation'.
	 */
	public void setPresentation(final Presentation presentation) {
		this._presentation = presentation;
	}

	/**
	 * Sets the value of field 'shopping'.
	 * 
	 * @param shopping
	 *            the value of field 'shopping'.
	 */
	public void setShopping(final Shopping shopping) {
		this._shopping = shopping;
	}

	/**
	 * Sets the value of field 'sleeping'.
	 * 
	 * @param sleeping
	 *            the value of field 'sleeping'.
	 */
	public void setSleeping(final Sleeping sleeping) {
		this._sleeping = sleeping;
	}

	/**
	 * Sets the value of field 'spectator'.
	 * 
	 * @param spectator
	 *            the value of field 'spectator'.
	 */
	public void setSpectator(final Spectator spectator) {
		this._spectator = spectator;
	}

	/**
	 * Sets the value of field 'steering'.
	 * 
	 * @param steering
	 *            the value of field 'steering'.
	 */
	public void setSteering(final Steering steering) {
		this._steering = steering;
	}

	/**
	 * Sets the value of field 'travel'.
	 * 
	 * @param travel
	 *            the value of field 'travel'.
	 */
	public void setTravel(final Travel travel) {
		this._travel = travel;
	}

	/**
	 * Sets the value of field 'tv'.
	 * 
	 * @param tv
	 *            the value of field 'tv'.
	 */
	public void setTv(final Tv tv) {
		this._tv = tv;
	}

	/**
	 * Sets the value of field 'vacation'.
	 * 
	 * @param vacation
	 *            the value of field 'vacation'.
	 */
	public void setVacation(final Vacation vacation) {
		this._vacation = vacation;
	}

	/**
	 * Sets the value of field 'working'.
	 * 
	 * @param working
	 *            the value of field 'working'.
	 */
	public void setWorking(final Working working) {
		this._working = working;
	}

	/**
	 * Sets the value of field 'worship'.
	 * 
	 * @param worship
	 *            the value of field 'worship'.
	 */
	public void setWorship(final Worship worship) {
		this._worship = worship;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 *             null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 *             object is an invalid instance according to the schema
	 * @return the unmarshaled object
	 */
	public static ActivitiesChoiceSequenceChoice unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast holds because Castor builds an instance of the class it is given.
		return (ActivitiesChoiceSequenceChoice) org.exolab.castor.xml.Unmarshaller.unmarshal(
				ActivitiesChoiceSequenceChoice.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this
	 *             object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		// Checks only the constraints Castor's descriptors describe for this class.
		validator.validate(this);
	}
}

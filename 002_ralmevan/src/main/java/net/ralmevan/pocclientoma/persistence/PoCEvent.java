package net.ralmevan.pocclientoma.persistence;

/**
 * Class PoCEvent.
 * 
 */
@SuppressWarnings("serial")
public class PoCEvent implements java.io.Serializable {

    /**
     * Field _timestamp.
     */
    private long _timestamp;

    /**
     * keeps track of state for field: _timestamp
     */
    private boolean _has_timestamp;

    /**
     * Field _direction.
     */
    private net.ralmevan.pocclientoma.persistence.types.PoCEventDirectionType _direction;

    /**
     * Field _duration.
     */
    private long _duration;

    /**
     * keeps track of state for field: _duration
     */
    private boolean _has_duration;
    
    // choice
    
    private Object _choiceValue;

    /**
     * Field _userEvent.
     */
    private UserEvent _userEvent;

    /**
     * Field _groupEvent.
     */
    private GroupEvent _groupEvent;

    /**
     * Field _responseEvent.
     */
    private ResponseEvent _responseEvent;

    /**
     * Field _errorEvent.
     */
    private ErrorEvent _errorEvent;

    /**
     * All fields start unset: direction and every event null, timestamp and duration 0, and both
     * has-flags false.
     */
    public PoCEvent() {
        super();
    }

    /**
     * Clears only the has-flag. getDuration still returns the last value set.
     */
    public void deleteDuration() {
        this._has_duration= false;
    }

    public void deleteTimestamp() {
        // Clears only the has-flag. getTimestamp still returns the last value set.
        this._has_timestamp= false;
    }

    /**
     * Returns the value of field 'choiceValue'. The field
     * 'choiceValue' has the following description: Internal
     * choice value storage
     * 
     * @return the value of field 'choiceValue'.
     */
    public java.lang.Object getChoiceValue() {
        // Holds whichever event the most recent setUserEvent, setGroupEvent, setResponseEvent or
        // setErrorEvent call stored, or null. These setters do not clear each other. After
        // setUserEvent and then setGroupEvent, both getters return non-null and this returns the
        // group event.
        return this._choiceValue;
    }

    /**
     * Returns the value of field 'direction'.
     * 
     * @return the value of field 'direction'.
     */
    public net.ralmevan.pocclientoma.persistence.types.PoCEventDirectionType getDirection() {
        // There is no has-flag here, so null means the direction was never set.
        return this._direction;
    }

    /**
     * Returns the value of field 'duration'.
     * 
     * @return the value of field 'duration'.
     */
    public long getDuration() {
        // Returns 0 when never set. Use hasDuration to tell that apart from a real 0.
        return this._duration;
    }

    /**
     * Returns the value of field 'ErrorEvent'.
     * 
     * @return the value of field 'ErrorEvent'.
     */
    public ErrorEvent getErrorEvent() {
        return this._errorEvent;
    }

    /**
     * Returns the value of field 'GroupEvent'.
     * 
     * @return the value of field 'GroupEvent'.
     */
    public GroupEvent getGroupEvent() {
        return this._groupEvent;
    }

    /**
     * Returns the value of field 'ResponseEvent'.
     * 
     * @return the value of field 'ResponseEvent'.
     */
    public ResponseEvent getResponseEvent() {
        return this._responseEvent;
    }

    /**
     * Returns the value of field 'timestamp'.
     * 
     * @return the value of field 'timestamp'.
     */
    public long getTimestamp() {
        return this._timestamp;
    }

    /**
     * Returns the value of field 'UserEvent'.
     * 
     * @return the value of field 'UserEvent'.
     */
    public UserEvent getUserEvent() {
        return this._userEvent;
    }

    /**
     * Method hasDuration.
     * 
     * @return true if at least one Duration has been added
     */
    public boolean hasDuration() {
        return this._has_duration;
    }

    /**
     * Method hasTimestamp.
     * 
     * @return true if at least one Timestamp has been added
     */
    public boolean hasTimestamp() {
        return this._has_timestamp;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'direction'.
     * 
     * @param direction the value of field 'direction'.
     */
    public void setDirection(final net.ralmevan.pocclientoma.persistence.types.PoCEventDirectionType direction) {
        this._direction = direction;
    }

    /**
     * Sets the value of field 'duration'.
     * 
     * @param duration the value of field 'duration'.
     */
    public void setDuration(final long duration) {
        this._duration = duration;
        // The flag is set for any value, including 0, so hasDuration then reports true.
        this._has_duration = true;
    }

    public void setErrorEvent(final ErrorEvent errorEvent) {
        this._errorEvent = errorEvent;
        // Passing null also clears choiceValue, even when a different event was stored earlier.
        this._choiceValue = errorEvent;
    }

    public void setGroupEvent(final GroupEvent groupEvent) {
        this._groupEvent = groupEvent;
        // Replaces choiceValue whatever was stored before. The other event fields keep their
        // values.
        this._choiceValue = groupEvent;
    }

    public void setResponseEvent(final ResponseEvent responseEvent) {
        this._responseEvent = responseEvent;
        this._choiceValue = responseEvent;
    }

    /**
     * Sets the value of field 'timestamp'.
     * 
     * @param timestamp the value of field 'timestamp'.
     */
    public void setTimestamp(final long timestamp) {
        this._timestamp = timestamp;
        // The flag is set even for 0, so hasTimestamp then reports true.
        this._has_timestamp = true;
    }

    public void setUserEvent(final UserEvent userEvent) {
        this._userEvent = userEvent;
        // Replaces choiceValue whatever was stored before. The other event fields keep their
        // values.
        this._choiceValue = userEvent;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled net.ralmevan.pocclientoma.persistence.PoCEvent
     */
    public static net.ralmevan.pocclientoma.persistence.PoCEvent unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (net.ralmevan.pocclientoma.persistence.PoCEvent) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.PoCEvent.class, reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if object
     * is not valid.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

package net.ralmevan.pocclientoma.persistence;

/**
 * Class Message.
 * 
 */
@SuppressWarnings("serial")
public class Message implements java.io.Serializable {

    /**
     * Field _type.
     */
    private net.ralmevan.pocclientoma.persistence.types.MessageTypeType _type;

    /**
     * Field _data.
     */
    private java.lang.String _data;

    /**
     * Field _timestamp.
     */
    private long _timestamp;

    /**
     * keeps track of state for field: _timestamp
     */
    private boolean _has_timestamp;

    /**
     * Field _contactId.
     */
    private java.lang.String _contactId;

    /**
     * Field _direction.
     */
    private net.ralmevan.pocclientoma.persistence.types.MessageDirectionType _direction = net.ralmevan.pocclientoma.persistence.types.MessageDirectionType.valueOf("MT");

    /**
     * New messages start with direction "MT". The field initializer already sets it and this line
     * sets it again, so a different default must be changed in both places. All other fields stay
     * null, and the timestamp stays 0 with its has-flag false.
     */
    public Message() {
        super();
        setDirection(net.ralmevan.pocclientoma.persistence.types.MessageDirectionType.valueOf("MT"));
    }

    /**
     * Clears only the has-flag. getTimestamp keeps returning the last value set.
     */
    public void deleteTimestamp() {
        this._has_timestamp= false;
    }

    /**
     * Returns the value of field 'contactId'.
     * 
     * @return the value of field 'contactId'.
     */
    public java.lang.String getContactId() {
        return this._contactId;
    }

    /**
     * Returns the value of field 'data'.
     * 
     * @return the value of field 'data'.
     */
    public java.lang.String getData() {
        return this._data;
    }

    /**
     * Returns the value of field 'direction'.
     * 
     * @return the value of field 'direction'.
     */
    public net.ralmevan.pocclientoma.persistence.types.MessageDirectionType getDirection() {
        return this._direction;
    }

    /**
     * Returns the value of field 'timestamp'.
     * 
     * @return the value of field 'timestamp'.
     */
    public long getTimestamp() {
        // Returns 0 when never set. Use hasTimestamp to tell that apart from a real 0.
        return this._timestamp;
    }

    /**
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'type'.
     */
    public net.ralmevan.pocclientoma.persistence.types.MessageTypeType getType() {
        // Null until setType is called. Unlike direction, the constructor gives this field no
        // default.
        return this._type;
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
            // A schema failure becomes false and the exception detail is lost. Call validate
            // directly to see the reason.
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
     * Sets the value of field 'contactId'.
     * 
     * @param contactId the value of field 'contactId'.
     */
    public void setContactId(final java.lang.String contactId) {
        this._contactId = contactId;
    }

    /**
     * Sets the value of field 'data'.
     * 
     * @param data the value of field 'data'.
     */
    public void setData(final java.lang.String data) {
        this._data = data;
    }

    /**
     * Sets the value of field 'direction'.
     * 
     * @param direction the value of field 'direction'.
     */
    public void setDirection(final net.ralmevan.pocclientoma.persistence.types.MessageDirectionType direction) {
        // Null is accepted and replaces the "MT" default.
        this._direction = direction;
    }

    /**
     * Sets the value of field 'timestamp'.
     * 
     * @param timestamp the value of field 'timestamp'.
     */
    public void setTimestamp(final long timestamp) {
        this._timestamp = timestamp;
        // The flag is set on every call, including a timestamp of 0, so hasTimestamp then reports
        // true.
        this._has_timestamp = true;
    }

    /**
     * Sets the value of field 'type'.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(final net.ralmevan.pocclientoma.persistence.types.MessageTypeType type) {
        this._type = type;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled net.ralmevan.pocclientoma.persistence.Message
     */
    public static net.ralmevan.pocclientoma.persistence.Message unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (net.ralmevan.pocclientoma.persistence.Message) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.Message.class, reader);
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

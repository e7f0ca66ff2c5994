package net.ralmevan.pocclientoma.persistence;

/**
 * Class Participants.
 * 
 */
@SuppressWarnings("serial")
public class Participants implements java.io.Serializable {

    /**
     * Field _participantList.
     */
    private java.util.List<Participant> _participantList = new java.util.ArrayList<Participant>();

    /**
     * The list is created at declaration and never replaced, so it is never null. It starts empty.
     */
    public Participants() {
        super();
    }

    /**
     * 
     * 
     * @param vParticipant
     */
    public void addParticipant(final Participant vParticipant)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Null and duplicate entries are accepted.
        this._participantList.add(vParticipant);
    }

    /**
     * 
     * 
     * @param index
     * @param vParticipant
     */
    public void addParticipant(final int index, final Participant vParticipant)
    throws java.lang.IndexOutOfBoundsException {
        // The index may run from 0 to size inclusive, and size appends. Outside that range the
        // list throws IndexOutOfBoundsException.
        this._participantList.add(index, vParticipant);
    }

    /**
     * Method enumerateParticipant.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<Participant> enumerateParticipant() {
        // The enumeration reads the live list. Changing the list while enumerating can make it
        // fail.
        return java.util.Collections.enumeration(this._participantList);
    }

    /**
     * Method getParticipant.
     * 
     * @param index
     * @return the value of the Participant at the given index
     */
    public Participant getParticipant(final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._participantList.size()) {
            // For example, with 3 entries, index 3 reports "[0..2]". With an empty list the range
            // reads "[0..-1]".
            throw new IndexOutOfBoundsException("getParticipant: Index value '" + index + "' not in range [0.." + (this._participantList.size() - 1) + "]");
        }

        return _participantList.get(index);
    }

    /**
     * Method getParticipant.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public Participant[] getParticipant() {
        Participant[] array = new Participant[0];
        // The zero-length array only supplies the element type. The result is a new array the size
        // of the list, so changing it leaves the list untouched.
        return this._participantList.toArray(array);
    }

    /**
     * Method getParticipantCount.
     * 
     * @return the size of this collection
     */
    public int getParticipantCount() {
        return this._participantList.size();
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
     * Method iterateParticipant.
     * 
     * @return an Iterator over all possible elements in this
     * collection
     */
    public java.util.Iterator<Participant> iterateParticipant() {
        // This is a live iterator: its remove changes this list. Other changes made during
        // iteration throw ConcurrentModificationException.
        return this._participantList.iterator();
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

    public void removeAllParticipant() {
        this._participantList.clear();
    }

    /**
     * 
     * 
     * @param vParticipant
     * @return true if the object was removed from the collection.
     */
    public boolean removeParticipant(final Participant vParticipant) {
        // Removes only the first entry equal to vParticipant. Returns false when no entry matches.
        boolean removed = _participantList.remove(vParticipant);
        return removed;
    }

    /**
     * Method removeParticipantAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public Participant removeParticipantAt(final int index) {
        // There is no custom bounds message here. A bad index gets the list's own
        // IndexOutOfBoundsException.
        java.lang.Object obj = this._participantList.remove(index);
        return (Participant) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vParticipant
     */
    public void setParticipant(final int index, final Participant vParticipant)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._participantList.size()) {
            throw new IndexOutOfBoundsException("setParticipant: Index value '" + index + "' not in range [0.." + (this._participantList.size() - 1) + "]");
        }

        this._participantList.set(index, vParticipant);
    }

    /**
     * 
     * 
     * @param vParticipantArray
     */
    public void setParticipant(final Participant[] vParticipantArray) {
        //-- copy array
        _participantList.clear();

        // The list is cleared before this loop, so a null array throws NullPointerException only
        // after all existing entries are gone. The array's order, nulls and duplicates are kept.
        for (int i = 0; i < vParticipantArray.length; i++) {
                this._participantList.add(vParticipantArray[i]);
        }
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled net.ralmevan.pocclientoma.persistence.Participants
     */
    public static net.ralmevan.pocclientoma.persistence.Participants unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (net.ralmevan.pocclientoma.persistence.Participants) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.Participants.class, reader);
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

package net.ralmevan.omasdk.omapoc.conference.xml;

import java.util.Vector;

import net.ralmevan.omasdk.omapoc.conference.xml.types.MediaStatusType;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Bean for the schema's media type: string fields, a status, and an ordered list of arbitrary
 * child objects.
 */
public class MediaType implements java.io.Serializable
{


      //----------------/
     //- Class/Members -/
    //----------------/

    private java.lang.String _id;

    private java.lang.String _displayText;

    private java.lang.String _type;

    private java.lang.String _label;

    private java.lang.String _srcId;

    private MediaStatusType _status;

    private java.util.Vector _anyObject;


      //----------------/
     //- Constructors -/
    //----------------/

    public MediaType() {
        super();
        // The list is created up front, so the list accessors never see a null collection.
        _anyObject = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addAnyObject.
     * 
     * @param vAnyObject the object to add
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAnyObject(
        final java.lang.Object vAnyObject) 
      throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; a null element is accepted because Vector permits it.
        _anyObject.addElement(vAnyObject);
        
    }

    /**
     * Method addAnyObject.
     * 
     * @param index
     * @param vAnyObject the object to add
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAnyObject(
        final int index,
        final java.lang.Object vAnyObject) 
      throws java.lang.IndexOutOfBoundsException
    {
        // Inserts and shifts later elements right; index may equal the size to append, and
        // anything outside 0..size throws IndexOutOfBoundsException from Vector.
        _anyObject.add(index, vAnyObject);
        
    }

    /**
     * Method enumerateAnyObject.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateAnyObject(
    ) {
        return _anyObject.elements();
        
    }

    /**
     * Method getAnyObject.
     * 
     * @param index
     * @return the value of a java.lang.Object at the given index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public java.lang.Object getAnyObject(
        final int index) 
      throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _anyObject.size()) {
            // With an empty list the message reads "not in range [0..-1]".
            throw new IndexOutOfBoundsException("getAnyObject: Index value '" + index + "' not in range [0.." + (_anyObject.size() - 1) + "]");
        }
        
        return _anyObject.get(index);
        
    }

    /**
     * Method getAnyObject.
     * 
     * @return this collection as an Array
     */
    public java.lang.Object[] getAnyObject(
    ) {
        // A zero-length typed array makes toArray allocate one of the right size, so an empty list
        // gives an empty array, never null.
        java.lang.Object[] array = new java.lang.Object[0];
        return (java.lang.Object[]) _anyObject.toArray(array);
        
    }

    /**
     * Method getAnyObjectCount.
     * 
     * @return the size of this collection
     */
    public int getAnyObjectCount(
    ) {
        return _anyObject.size();
    }

    /**
     * Returns the value of field 'displayText'.
     * 
     * @return the value of field 'DisplayText'.
     */
    public java.lang.String getDisplayText(
    ) {
        return this._displayText;
    }

    /**
     * Returns the value of field 'id'.
     * 
     * @return the value of field 'Id'.
     */
    public java.lang.String getId(
    ) {
        return this._id;
    }

    /**
     * Returns the value of field 'label'.
     * 
     * @return the value of field 'Label'.
     */
    public java.lang.String getLabel(
    ) {
        return this._label;
    }

    /**
     * Returns the value of field 'srcId'.
     * 
     * @return the value of field 'SrcId'.
     */
    public java.lang.String getSrcId(
    ) {
        return this._srcId;
    }

    /**
     * Returns the value of field 'status'.
     * 
     * @return the value of field 'Status'.
     */
    public MediaStatusType getStatus(
    ) {
        return this._status;
    }

    /**
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'Type'.
     */
    public java.lang.String getType(
    ) {
        return this._type;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        // Turns a ValidationException into false; other runtime exceptions still propagate.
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
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    /**
     * Method removeAllAnyObject.
     */
    public void removeAllAnyObject(
    ) {
        _anyObject.clear();
    }

    /**
     * Method removeAnyObject.
     * 
     * @param vAnyObject the object to remove
     * @return true if the object was removed from the collection.
     */
    public boolean removeAnyObject(
        final java.lang.Object vAnyObject) 
    {
        // Removes only the first element equal to the argument by equals(); later duplicates stay.
        boolean removed = _anyObject.remove(vAnyObject);
        return removed;
    }

    /**
     * Method removeAnyObjectAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public java.lang.Object removeAnyObjectAt(
        final int index) 
    {
        // No bounds check here, unlike getAnyObject and setAnyObject; a bad index throws from
        // Vector itself.
        java.lang.Object obj = _anyObject.remove(index);
        return obj;
    }

    /**
     * Method setAnyObject.
     * 
     * @param index
     * @param vAnyObject the object to store at the given index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setAnyObject(
        final int index,
        final java.lang.Object vAnyObject) 
      throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _anyObject.size()) {
            throw new IndexOutOfBoundsException("setAnyObject: Index value '" + index + "' not in range [0.." + (_anyObject.size() - 1) + "]");
        }
        
        // Replaces in place; the list size does not change.
        _anyObject.set(index, vAnyObject);
        
    }

    /**
     * Method setAnyObject.
     * 
     * @param vAnyObjectArray the new contents of the collection
     */
    public void setAnyObject(
        final java.lang.Object[] vAnyObjectArray) 
    {
        //-- copy array
        _anyObject.clear();
        
        // Passing a null array throws NullPointerException after the list has already been
        // cleared, so the old contents are lost.
        for (int i = 0; i < vAnyObjectArray.length; i++) {
                _anyObject.add(vAnyObjectArray[i]);
        }
    }

    /**
     * Sets the value of field 'displayText'.
     * 
     * @param displayText the value of field 'displayText'.
     */
    public void setDisplayText(
            final java.lang.String displayText)
    {
        this._displayText = displayText;
    }

    /**
     * Sets the value of field 'id'.
     * 
     * @param id the value of field 'id'.
     */
    public void setId(
            final java.lang.String id)
    {
        this._id = id;
    }

    /**
     * Sets the value of field 'label'.
     * 
     * @param label the value of field 'label'.
     */
    public void setLabel(
            final java.lang.String label)
    {
        this._label = label;
    }

    /**
     * Sets the value of field 'srcId'.
     * 
     * @param srcId the value of field 'srcId'.
     */
    public void setSrcId(
            final java.lang.String srcId)
    {
        this._srcId = srcId;
    }

    /**
     * Sets the value of field 'status'.
     * 
     * @param status the value of field 'status'.
     */
    public void setStatus(
            final MediaStatusType status)
    {
        this._status = status;
    }

    /**
     * Sets the value of field 'type'.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(
            final java.lang.String type)
    {
        this._type = type;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled MediaType
     */
    public static net.ralmevan.omasdk.omapoc.conference.xml.MediaType unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast is valid because Castor is asked for the MediaType class.
        return (net.ralmevan.omasdk.omapoc.conference.xml.MediaType) Unmarshaller.unmarshal(net.ralmevan.omasdk.omapoc.conference.xml.MediaType.class, reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator each call checks this object against its descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

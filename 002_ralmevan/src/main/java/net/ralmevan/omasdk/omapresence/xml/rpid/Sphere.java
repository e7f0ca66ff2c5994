package net.ralmevan.omasdk.omapresence.xml.rpid;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

/**
 * The home, work and unknown fields form a choice: each of their setters also writes choiceValue,
 * so choiceValue holds whichever was set last.
 */
public class Sphere implements Serializable {
          
    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/
    
    private String _id;
    private Date _from;
    private Date _until;
    /**
     * Written only by setHome, setWork and setSphereUnknown, and never by a setter of its own; it
     * may still point to a value whose own field was later replaced by another choice.
     */
    private Object _choiceValue;
    private Home _home;
    private Work _work;
    private SphereUnknown _sphereUnknown;
    private Vector<Object> _anyObject;
    
    //----------------/
    //- Constructors -/
    //----------------/
    
    public Sphere() {
        super();
        // Only the list is created here; the id, the dates and the choice fields start out null.
        this._anyObject = new Vector<Object>();
    } //-- Sphere()
    
    //-----------/
    //- Methods -/
    //-----------/
    
    /**
     * 
     * 
     * @param index
     * @param vAnyObject
     * @throws IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAnyObject(int index, Object vAnyObject)
        throws IndexOutOfBoundsException
    {
        // An index equal to the size appends; an index below zero or above the size throws.
        this._anyObject.add(index, vAnyObject);
    } //-- void addAnyObject(int, Object) 

    /**
     * 
     * 
     * @param vAnyObject
     * @throws IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAnyObject(Object vAnyObject)
        throws IndexOutOfBoundsException
    {
        this._anyObject.addElement(vAnyObject);
    } //-- void addAnyObject(Object) 

    /**
     * Method enumerateAnyObject.
     * 
     * @return Enumeration
     */
    public Enumeration<Object> enumerateAnyObject()
    {
        return this._anyObject.elements();
    } //-- Enumeration enumerateAnyObject() 

    /**
     * 
     * 
     * @param index
     * @throws IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public Object getAnyObject(int index)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._anyObject.size())) {
            // When the list is empty the reported range is "[0..-1]".
            throw new IndexOutOfBoundsException("getAnyObject: Index value '" + index + "' not in range [0.." + (this._anyObject.size() - 1) + "]");
        }
        
        return _anyObject.get(index);
    } //-- Object getAnyObject(int) 

    /**
     * Method getAnyObject.Returns the contents of the collection
     * in an Array.  <p>Note:  Just in case the collection
     * contents are changing in another thread, we pass a
     * 0-length Array of the correct type into the API call. 
     * This way we <i>know</i> that the Array returned is of
     * exactly the correct length.
     * 
     * @return Object
     */
    public Object[] getAnyObject()
    {
        Object[] array = new Object[0];
        // The zero-length array makes toArray return an array of exactly the current size.
        return this._anyObject.toArray(array);
    } //-- Object[] getAnyObject() 

    /**
     * Method getAnyObjectCount.
     * 
     * @return the size of this collection
     */
    public int getAnyObjectCount()
    {
        return this._anyObject.size();
    } //-- int getAnyObjectCount() 

    /**
     * Returns the value of field 'choiceValue'. The field
     * 'choiceValue' has the following description: internal
     * content storage
     * 
     * @return the value of field 'ChoiceValue'.
     */
    public Object getChoiceValue()
    {
        return this._choiceValue;
    } //-- Object getChoiceValue() 

    /**
     * Returns the value of field 'from'.
     * 
     * @return the value of field 'From'.
     */
    public Date getFrom()
    {
        // Returns the stored Date object itself, so changing it outside this class also changes
        // this field.
        return this._from;
    } //-- Date getFrom() 

    /**
     * Returns the value of field 'home'.
     * 
     * @return the value of field 'Home'.
     */
    public Home getHome()
    {
        return this._home;
    } //-- Home getHome() 

    /**
     * Returns the value of field 'id'.
     * 
     * @return the value of field 'Id'.
     */
    public String getId()
    {
        return this._id;
    } //-- String getId() 

    /**
     * Returns the value of field 'sphereUnknown'.
     * 
     * @return the value of field 'SphereUnknown'.
     */
    public SphereUnknown getSphereUnknown()
    {
        return this._sphereUnknown;
    } //-- SphereUnknown getSphereUnknown() 

    /**
     * Returns the value of field 'until'.
     * 
     * @return the value of field 'Until'.
     */
    public Date getUntil()
    {
        return this._until;
    } //-- Date getUntil() 

    /**
     * Returns the value of field 'work'.
     * 
     * @return the value of field 'Work'.
     */
    public Work getWork()
    {
        return this._work;
    } //-- Work getWork() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try {
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * 
     * 
     * @param out
     */
    public void marshal(Writer out)
        throws MarshalException, ValidationException
    {
        Marshaller.marshal(this, out);
    } //-- void marshal(Writer) 

    /**
     * 
     * 
     * @param handler
     */
    public void marshal(ContentHandler handler)
        throws IOException, MarshalException, ValidationException
    {
        Marshaller.marshal(this, handler);
    } //-- void marshal(ContentHandler) 

    /**
     * Method removeAllAnyObject.
     */
    public void removeAllAnyObject()
    {
        this._anyObject.clear();
    } //-- void removeAllAnyObject() 

    /**
     * Method removeAnyObject.
     * 
     * @param vAnyObject
     * @return true if the object was removed from the collection.
     */
    public boolean removeAnyObject(Object vAnyObject)
    {
        boolean removed = _anyObject.remove(vAnyObject);
        return removed;
    } //-- boolean removeAnyObject(Object) 

    /**
     * Method removeAnyObjectAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public Object removeAnyObjectAt(int index)
    {
        // Has no local bounds check, so a bad index throws Vector's own exception.
        Object obj = this._anyObject.remove(index);
        return obj;
    } //-- Object removeAnyObjectAt(int) 

    /**
     * 
     * 
     * @param index
     * @param vAnyObject
     * @throws IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setAnyObject(int index, Object vAnyObject)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._anyObject.size())) {
            // The upper bound is exclusive, so this setter only replaces and never appends.
            throw new IndexOutOfBoundsException("setAnyObject: Index value '" + index + "' not in range [0.." + (this._anyObject.size() - 1) + "]");
        }
        
        this._anyObject.set(index, vAnyObject);
    } //-- void setAnyObject(int, Object) 

    /**
     * 
     * 
     * @param vAnyObjectArray
     */
    public void setAnyObject(Object[] vAnyObjectArray)
    {
        //-- copy array
        _anyObject.clear();
        
        // The list is cleared before the loop, so a null array leaves it empty before throwing.
        for (int i = 0; i < vAnyObjectArray.length; i++) {
                this._anyObject.add(vAnyObjectArray[i]);
        }
    } //-- void setAnyObject(Object[]) 

    /**
     * Sets the value of field 'from'.
     * 
     * @param from the value of field 'from'.
     */
    public void setFrom(Date from)
    {
        // Stores the caller's Date object as is; nothing here checks that from comes before until.
        this._from = from;
    } //-- void setFrom(Date) 

    /**
     * Sets the value of field 'home'.
     * 
     * @param home the value of field 'home'.
     */
    public void setHome(Home home)
    {
        this._home = home;
        // Points choiceValue at home but does not clear work or sphereUnknown, so after setWork
        // then setHome both fields are set while choiceValue holds home.
        this._choiceValue = home;
    } //-- void setHome(Home) 

    /**
     * Sets the value of field 'id'.
     * 
     * @param id the value of field 'id'.
     */
    public void setId(String id)
    {
        this._id = id;
    } //-- void setId(String) 

    /**
     * Sets the value of field 'sphereUnknown'.
     * 
     * @param sphereUnknown the value of field 'sphereUnknown'.
     */
    public void setSphereUnknown(SphereUnknown sphereUnknown)
    {
        this._sphereUnknown = sphereUnknown;
        // Passing null here sets choiceValue to null even if home or work is still set.
        this._choiceValue = sphereUnknown;
    } //-- void setSphereUnknown(SphereUnknown) 

    /**
     * Sets the value of field 'until'.
     * 
     * @param until the value of field 'until'.
     */
    public void setUntil(Date until)
    {
        this._until = until;
    } //-- void setUntil(Date) 

    /**
     * Sets the value of field 'work'.
     * 
     * @param work the value of field 'work'.
     */
    public void setWork(Work work)
    {
        this._work = work;
        // The last of the three choice setters called decides choiceValue; the other fields keep
        // their earlier values.
        this._choiceValue = work;
    } //-- void setWork(Work) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled object
     */
    public static Sphere unmarshal(Reader reader)
        throws MarshalException, ValidationException
    {
        return (Sphere) Unmarshaller.unmarshal(Sphere.class, reader);
    } //-- Sphere unmarshal(Reader) 

    /**
     * 
     * 
     * @throws ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws ValidationException
    {
        Validator validator = new Validator();
        // The check runs on the fields as they stand, including any stale choice field that is
        // still set.
        validator.validate(this);
    } //-- void validate() 

}

/*
 * Holds one contact entry of registration data as plain fields: state and event as enumerated
 * types, duration, expiry, retry and sequence numbers as BigInteger, identifiers and URI as
 * strings, and a display name. Two growable lists carry UnknownParam entries and untyped extra
 * objects. Each list has append, insert, indexed get and set, bulk replace, remove and enumerate
 * methods. XML conversion is handed to Castor's Marshaller and Unmarshaller, and validate and
 * isValid run Castor's Validator over the current field values.
 */
package net.ralmevan.omasdk.omapoc.xml.reginfo;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

import net.ralmevan.omasdk.omapoc.xml.reginfo.types.ContactEventType;
import net.ralmevan.omasdk.omapoc.xml.reginfo.types.ContactStateType;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class Contact implements Serializable {

    private ContactStateType _state;
	private ContactEventType _event;
	private BigInteger _durationRegistered;
	private BigInteger _expires;
	private BigInteger _retryAfter;
	private String _id;
	private String _q;
	private String _callid;
	private BigInteger _cseq;
	private String _uri;
	private DisplayName _displayName;
	
	/**
	 * Both lists are created in the constructor and never reassigned, so they are non-null for the
	 * life of the object and start with a count of 0.
	 */
	private Vector _unknownParamList;
    /**
     * Holds objects of any type; Vector also accepts null entries.
     */
    private java.util.Vector _anyObject;

      public Contact() {
        super();
        _unknownParamList = new Vector();
        _anyObject = new Vector();
    }

    public void addAnyObject(Object vAnyObject)
    	throws IndexOutOfBoundsException
    {
        // addElement always appends, so the declared exception is never raised by this call.
        _anyObject.addElement(vAnyObject);
    }


    public void addAnyObject(int index, Object vAnyObject)

        throws IndexOutOfBoundsException
    {
        // Inserts at index and shifts later entries right. An index equal to the size appends.
        // Anything below zero or above the size makes Vector throw ArrayIndexOutOfBoundsException,
        // a subclass of the declared exception.
        _anyObject.add(index, vAnyObject);
    }


    public void addUnknownParam(
    		UnknownParam vUnknownParam)
    throws IndexOutOfBoundsException
    {
        _unknownParamList.addElement(vUnknownParam);
    }

    public void addUnknownParam(
    		int index,
    		UnknownParam vUnknownParam)
    throws IndexOutOfBoundsException
    {
        _unknownParamList.add(index, vUnknownParam);
    }

    public Enumeration enumerateAnyObject()
    {
        return _anyObject.elements();
    }

    public Enumeration enumerateUnknownParam()
    {
        return _unknownParamList.elements();
    }

    public Object getAnyObject(int index)

        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _anyObject.size())) {
            // With an empty list the message reads "[0..-1]", because the upper bound is printed
            // as size minus one.
            throw new IndexOutOfBoundsException("getAnyObject: Index value '" + index + "' not in range [0.." + (_anyObject.size() - 1) + "]");
        }

        return _anyObject.get(index);
    }

    public Object[] getAnyObject() {
        Object[] mArray = new Object[0];
        // Passing a zero-length array makes toArray allocate a new array of exactly the current
        // size, holding the same element references.
        return _anyObject.toArray(mArray);
    }

    public int getAnyObjectCount()
    {
        return _anyObject.size();
    }

    public String getCallid()
    {
        return _callid;
    }

    public BigInteger getCseq()
    {
        return _cseq;
    }

    public DisplayName getDisplayName()
    {
        return _displayName;
    }

    public BigInteger getDurationRegistered()
    {
        return _durationRegistered;
    }

    public ContactEventType getEvent()
    {
        return _event;
    }

    public BigInteger getExpires()
    {
        return _expires;
    }

    public String getId()
    {
        return _id;
    }

    public String getQ()
    {
        return _q;
    }

    public BigInteger getRetryAfter()
    {
        return _retryAfter;
    }

    public ContactStateType getState()
    {
        return _state;
    }

    public UnknownParam getUnknownParam(int index)
            throws IndexOutOfBoundsException
        {
            // With three params, index 3 fails here with range [0..2], while addUnknownParam(3, p)
            // would accept it as an append.
            if ((index < 0) || (index >= _unknownParamList.size())) {
                throw new IndexOutOfBoundsException("getUnknownParam: Index value '" + index + "' not in range [0.." + (_unknownParamList.size() - 1) + "]");
            }

            return (UnknownParam) _unknownParamList.get(index);
        }

        public UnknownParam[] getUnknownParam() {
            UnknownParam[] mArray = new UnknownParam[0];
            // The cast holds because toArray builds its result with the runtime type of mArray,
            // UnknownParam[]. A stored element of another type would raise ArrayStoreException
            // instead.
            return (UnknownParam[]) _unknownParamList.toArray(mArray);
        }

        public int getUnknownParamCount()
        {
            return _unknownParamList.size();
        }

        public String getUri()
    {
        return _uri;
    }

    /**
     * Turns the validation exception into false, so the cause is lost; call validate directly to
     * learn why an instance fails.
     */
    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Static Castor call that writes this object's fields as XML to the writer. Failures
        // surface as MarshalException or ValidationException.
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    public void removeAllAnyObject()
    {
        _anyObject.clear();
    }

    public void removeAllUnknownParam()
    {
        _unknownParamList.clear();
    }

    public boolean removeAnyObject(Object vAnyObject)
    {
        // Removes only the first element equal to the argument by equals, and returns false when
        // none matches.
        boolean removed = _anyObject.remove(vAnyObject);
        return removed;
    }

    public Object removeAnyObjectAt(int index)
    {
        // There is no bounds check of its own here. An out-of-range index makes Vector throw
        // ArrayIndexOutOfBoundsException without the range message that getAnyObject builds.
        Object obj = _anyObject.remove(index);
        return obj;
    }

    public boolean removeUnknownParam(
    		UnknownParam vUnknownParam)
    {
        boolean removed = _unknownParamList.remove(vUnknownParam);
        return removed;
    }

    public UnknownParam removeUnknownParamAt(int index)
    {
        Object obj = _unknownParamList.remove(index);
        return (UnknownParam) obj;
    }

    public void setAnyObject(int index, Object vAnyObject)
    	throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _anyObject.size())) {
            throw new IndexOutOfBoundsException("setAnyObject: Index value '" + index + "' not in range [0.." + (_anyObject.size() - 1) + "]");
        }
        _anyObject.set(index, vAnyObject);
    }

    public void setAnyObject(Object[] vAnyObjectArray)
    {
        //-- copy array
        _anyObject.clear();
        // The list is cleared before the loop. A null array therefore leaves it empty and then
        // throws NullPointerException at length. An array of two objects leaves exactly those two,
        // in order.
        for (int i = 0; i < vAnyObjectArray.length; i++) {
                _anyObject.add(vAnyObjectArray[i]);
        }
    }

    public void setCallid(String callid)
    {
        _callid = callid;
    }

    public void setCseq(BigInteger cseq)
    {
        _cseq = cseq;
    }

    public void setDisplayName(DisplayName displayName)
    {
        _displayName = displayName;
    }

    public void setDurationRegistered(BigInteger durationRegistered)
    {
        _durationRegistered = durationRegistered;
    }

    public void setEvent(ContactEventType event)
    {
        _event = event;
    }

    public void setExpires(BigInteger expires)
    {
        _expires = expires;
    }

    public void setId(String id)
    {
        _id = id;
    }

    public void setQ(String q)
    {
        _q = q;
    }

    public void setRetryAfter(BigInteger retryAfter)
    {
        _retryAfter = retryAfter;
    }

    public void setState(ContactStateType state)
    {
        _state = state;
    }

    public void setUnknownParam(int index, UnknownParam vUnknownParam)
            throws IndexOutOfBoundsException {
            // Replacement needs an existing slot, so index must lie in 0..size-1; use
            // addUnknownParam to grow the list.
            if ((index < 0) || (index >= _unknownParamList.size())) {
                throw new IndexOutOfBoundsException("setUnknownParam: Index value '" + index + "' not in range [0.." + (_unknownParamList.size() - 1) + "]");
            }

            _unknownParamList.set(index, vUnknownParam);
        }

        public void setUnknownParam(UnknownParam[] vUnknownParamArray)
        {
            //-- copy array
            _unknownParamList.clear();
            for (int i = 0; i < vUnknownParamArray.length; i++) {
                    _unknownParamList.add(vUnknownParamArray[i]);
            }
        }

        public void setUri(String uri)
    {
        _uri = uri;
    }

    public static Contact unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new Contact from the reader's XML, and the cast holds because
        // Contact.class is the requested target.
        return (Contact) Unmarshaller.unmarshal(Contact.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call, so no validation state carries over between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

/*
 * Holds a default profile name and an ordered list of ConnectionProfilesItem entries, and converts
 * itself to and from XML through the Castor library. The list is a single ArrayList owned by the
 * object. Every add, get, set, remove, enumerate and iterate method works on that same list, so
 * insertion order is the order seen by index access and by iteration. marshal and unmarshal hand
 * the whole object to Castor, validate runs Castor's Validator over it, and isValid reports that
 * result as a boolean.
 */
package net.ralmevan.pocclientoma.persistence;

@SuppressWarnings("serial")
public class ConnectionProfiles implements java.io.Serializable {
	
	private String _defaultProfile;
    
    /**
     * Starts as an empty list rather than null, so a fresh object has a count of 0 and the array
     * getter returns a zero-length array.
     */
    private java.util.List<ConnectionProfilesItem> _items = new java.util.ArrayList<ConnectionProfilesItem>();


      public ConnectionProfiles() {
        super();
    }

    public void addConnectionProfilesItem(
            final ConnectionProfilesItem vConnectionProfilesItem)
    throws IndexOutOfBoundsException {
        this._items.add(vConnectionProfilesItem);
    }

    
    public void addConnectionProfilesItem(
            final int index,
            final ConnectionProfilesItem vConnectionProfilesItem)
    throws IndexOutOfBoundsException {

        // The item already at index, and every later one, shifts up by one; index may equal the
        // size to append, and anything outside 0..size makes ArrayList throw.
        this._items.add(index, vConnectionProfilesItem);
    }

    public java.util.Enumeration<ConnectionProfilesItem> enumerateConnectionProfilesItem(
    )
    {
        // The enumeration walks the live list, so adding or removing items while it is in use
        // makes the underlying ArrayList iterator throw ConcurrentModificationException.
        return java.util.Collections.enumeration(this._items);
    }


    public ConnectionProfilesItem getConnectionProfilesItem(
            final int index)
    throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._items.size())) {
            // For a list of 3 items and index 3 the message reads not in range [0..2]; on an empty
            // list the upper bound shows as -1, so every index fails.
            throw new IndexOutOfBoundsException("getConnectionProfilesItem: Index value '" + index + "' not in range [0.."
                    + (this._items.size() - 1) + "]");
        }

        return (ConnectionProfilesItem) _items.get(index);
    }


    public ConnectionProfilesItem[] getConnectionProfilesItem(
    )
    {
        ConnectionProfilesItem[] array = new ConnectionProfilesItem[0];
        // Passing a zero-length array makes toArray allocate a new one of the list's size, so
        // changes to the returned array do not touch the list.
        return (ConnectionProfilesItem[]) this._items.toArray(array);
    }

    public int getConnectionProfilesItemCount(
    )
    {
        return this._items.size();
    }

    public String getDefaultProfile() {
        return this._defaultProfile;
    }

    public boolean isValid(
    )
    {
        try {
            // Only a ValidationException is turned into false; any other exception thrown during
            // validation still propagates.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public java.util.Iterator<ConnectionProfilesItem> iterateConnectionProfilesItem(
    )
    {
        return this._items.iterator();
    }

    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException,
        org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException,
        org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    
    public void removeAllConnectionProfilesItem(
    )
    {
        this._items.clear();
    }

    public boolean removeConnectionProfilesItem(
            final ConnectionProfilesItem vConnectionProfilesItem)
    {
        // List.remove matches by equals, which ConnectionProfilesItem does not override, so only
        // the same instance is removed, and only its first occurrence.
        boolean removed = _items.remove(vConnectionProfilesItem);
        return removed;
    }

    public ConnectionProfilesItem removeConnectionProfilesItemAt(
            final int index)
    {
        // Unlike the indexed getter and setter there is no explicit bounds check here, so an
        // out-of-range index surfaces as ArrayList's own IndexOutOfBoundsException.
        final java.lang.Object obj = this._items.remove(index);
        return (ConnectionProfilesItem) obj;
    }

    
    public void setConnectionProfilesItem(
            final int index,
            final ConnectionProfilesItem vConnectionProfilesItem)
    throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._items.size())) {
            throw new IndexOutOfBoundsException("setConnectionProfilesItem: Index value '" + index + "' not in range [0.."
                    + (this._items.size() - 1) + "]");
        }

        this._items.set(index, vConnectionProfilesItem);
    }

    
    public void setConnectionProfilesItem(
            final ConnectionProfilesItem[] vConnectionProfilesItemArray)
    {
        //-- copy array
        _items.clear();

        // This runs after the list is cleared, so a null array leaves the list empty and then
        // throws NullPointerException on length; null elements are copied as they are.
        for (int i = 0; i < vConnectionProfilesItemArray.length; i++) {
                this._items.add(vConnectionProfilesItemArray[i]);
        }
    }

    
    public void setDefaultProfile(
            final String defaultProfile) {
        this._defaultProfile = defaultProfile;
    }

    
    public static net.ralmevan.pocclientoma.persistence.ConnectionProfiles unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new instance from the reader's XML; passing the class argument is what
        // makes the cast hold.
        return (net.ralmevan.pocclientoma.persistence.ConnectionProfiles)org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.ConnectionProfiles.class, reader);
    }

    
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}

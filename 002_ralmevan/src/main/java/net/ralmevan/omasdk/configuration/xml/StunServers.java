/*
 * Holds an enabled flag, a KeepAlive object and an ordered list of StunServer entries, and
 * converts them to and from XML through Castor. The list is a raw Vector, so every read casts back
 * to StunServer. The methods give indexed get, set, add and remove, a whole-array get and replace,
 * and an Enumeration. Indexed get and set check bounds themselves, while indexed add and remove
 * rely on Vector's own checks. The enabled flag pairs with a has-flag, as in the other
 * configuration beans.
 */
package net.ralmevan.omasdk.configuration.xml;

import java.util.Enumeration;
import java.util.Vector;

public class StunServers
implements java.io.Serializable
{


      /**
       * Defaults to false. _has_enabled records whether setEnabled was called since the last
       * deleteEnabled.
       */
      private boolean _enabled;


      private boolean _has_enabled;


      private java.util.Vector _stunServerList;
      {
          // Runs before the constructor body, so every instance created through the constructor
          // starts with an empty, non-null list.
          _stunServerList = new Vector();
      }


      private KeepAlive _keepAlive;


    public StunServers() {
        super();
        
    }


    /**
     * Appends at the end. A null element is accepted and stored.
     */
    public void addStunServer(StunServer vStunServer)
        throws java.lang.IndexOutOfBoundsException
    {
        this._stunServerList.addElement(vStunServer);
    }


    /**
     * Accepts an index from 0 to size inclusive, shifting later entries right. Outside that range,
     * Vector throws ArrayIndexOutOfBoundsException, which is a kind of IndexOutOfBoundsException.
     */
    public void addStunServer(int index, StunServer vStunServer)
        throws java.lang.IndexOutOfBoundsException
    {
        this._stunServerList.add(index, vStunServer);
    }


    public void deleteEnabled()
    {
        this._has_enabled= false;
    }


    /**
     * The enumeration reads the live Vector, so it reflects changes made to the list while it is
     * in use.
     */
    public Enumeration enumerateStunServer()
    {
        return this._stunServerList.elements();
    }


      public boolean getEnabled()
      {
        return this._enabled;
      }


      public KeepAlive getKeepAlive()
      {
        return this._keepAlive;
      }


    public StunServer getStunServer(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._stunServerList.size())) {
            // For an empty list and index 0, the message reads "not in range [0..-1]", because
            // size minus one is -1.
            throw new IndexOutOfBoundsException("getStunServer: Index value '" + index + "' not in range [0.." + (this._stunServerList.size() - 1) + "]");
        }

        return (StunServer) _stunServerList.get(index);
    }


    /**
     * Returns a new array sized to the current count. Replacing array slots does not touch the
     * list, but the StunServer objects are shared.
     */
    public StunServer[] getStunServer()
    {
        int size = this._stunServerList.size();
        StunServer[] mArray = new StunServer[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (StunServer) _stunServerList.get(index);
        }
        return mArray;
    }


    public int getStunServerCount()
    {
        return this._stunServerList.size();
    }


    public boolean hasEnabled()
    {
        return this._has_enabled;
    }


      public boolean isEnabled()
      {
        return this._enabled;
    }


    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }


    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }


    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }


    public void removeAllStunServer()
    {
        this._stunServerList.clear();
    }


    /**
     * Removes the first element that equals the argument by equals. Returns false when none
     * matches.
     */
    public boolean removeStunServer(StunServer vStunServer)
    {
        boolean removed = _stunServerList.remove(vStunServer);
        return removed;
    }


    /**
     * Shifts later entries left. An index outside 0 to size minus one makes Vector throw
     * ArrayIndexOutOfBoundsException.
     */
    public StunServer removeStunServerAt(int index)
    {
        Object obj = this._stunServerList.remove(index);
        return (StunServer) obj;
    }


      public void setEnabled(boolean enabled)
      {
        this._enabled = enabled;
        this._has_enabled = true;

      }


      public void setKeepAlive(KeepAlive keepAlive)
      {
        this._keepAlive = keepAlive;

      }


    /**
     * Only replaces an existing slot. To grow the list, use addStunServer.
     */
    public void setStunServer(int index, StunServer vStunServer)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._stunServerList.size())) {
            throw new IndexOutOfBoundsException("setStunServer: Index value '" + index + "' not in range [0.." + (this._stunServerList.size() - 1) + "]");
        }

        this._stunServerList.set(index, vStunServer);
    }


    public void setStunServer(StunServer[] vStunServerArray)
    {
        //-- copy array
        _stunServerList.clear();

        // Copies entries in array order, including any null elements.
        for (int i = 0; i < vStunServerArray.length; i++) {
                this._stunServerList.add(vStunServerArray[i]);
        }
    }


      public static StunServers unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
      {
        return (StunServers) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.configuration.xml.StunServers.class, reader);
      }


    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

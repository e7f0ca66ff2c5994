/*
 * Holds a registrar entry and converts it to and from XML through Castor. The entry covers realm,
 * address, mnemonic, credentials, transport protocol, port and two boolean options. Port and the
 * two booleans are primitives with defaults. Each one pairs with a has-flag that its setter raises
 * and its delete method lowers, while the getter keeps returning the stored value. The transport
 * protocol defaults to UDP. getAddress does not just return the stored text: it resolves it to a
 * numeric address on every call and falls back to the raw string when resolution fails. isValid
 * wraps validate and reports failure as false.
 */
package net.ralmevan.omasdk.configuration.xml;

import java.net.InetAddress;
import java.net.UnknownHostException;

import net.ralmevan.omasdk.configuration.xml.types.RegistrarTransportProtocolType;

public class Registrar
implements java.io.Serializable
{


      private String _realm;


      private String _address;


      private String _mnemonic;


      private String _username;


      private String _password;


      /**
       * Defaults to true. The has-flag below records whether the value was set explicitly.
       */
      private boolean _eventPackageForRegistrations = true;


      private boolean _has_eventPackageForRegistrations;


      /**
       * Defaults to false. It is tracked by _has_imsUsernameStyle in the same way as the
       * event-package option.
       */
      private boolean _imsUsernameStyle = false;


      private boolean _has_imsUsernameStyle;


      /**
       * Initialised to UDP here, and the constructor sets the same value again through the setter.
       */
      private RegistrarTransportProtocolType _transportProtocol = RegistrarTransportProtocolType.valueOf("UDP");


      /**
       * Defaults to 5060 until setPort stores another value and raises _has_port.
       */
      private long _port = 5060L;


      private boolean _has_port;


    public Registrar() {
        super();
        // Sets the UDP default through the setter, so any later logic added to
        // setTransportProtocol also applies to new instances.
        setTransportProtocol(RegistrarTransportProtocolType.valueOf("UDP"));
        
    }


    public void deleteEventPackageForRegistrations()
    {
        this._has_eventPackageForRegistrations= false;
    }


    /**
     * Clears only the presence flag. getImsUsernameStyle still returns the last stored value.
     */
    public void deleteImsUsernameStyle()
    {
        this._has_imsUsernameStyle= false;
    }


    public void deletePort()
    {
        this._has_port= false;
    }


      /**
       * Returns the numeric text form of the stored host. For example, a name that resolves to an
       * IPv4 host comes back as dotted-decimal text, and an address that is already numeric is
       * parsed without a lookup. Each call may trigger a name lookup. A null _address makes
       * getByName return the loopback address rather than null.
       */
      public java.lang.String getAddress()
      {
        try {
            // resolve the host name to its numeric address form
            InetAddress ina = InetAddress.getByName(_address);
            return ina.getHostAddress();
        }
        catch (UnknownHostException e){};

        // Reached only when resolution threw UnknownHostException. The caller then gets the
        // unresolved string exactly as stored.
        return this._address;
      }


      public boolean getEventPackageForRegistrations()
      {
        return this._eventPackageForRegistrations;
      }


      public boolean getImsUsernameStyle()
      {
        return this._imsUsernameStyle;
      }


      public java.lang.String getMnemonic()
      {
        return this._mnemonic;
      }


      public java.lang.String getPassword()
      {
        return this._password;
      }


      public long getPort()
      {
        return this._port;
      }


      public java.lang.String getRealm()
      {
        return this._realm;
      }


      public RegistrarTransportProtocolType getTransportProtocol()
      {
        return this._transportProtocol;
      }


      public java.lang.String getUsername()
      {
        return this._username;
      }


    public boolean hasEventPackageForRegistrations()
    {
        return this._has_eventPackageForRegistrations;
    }


    public boolean hasImsUsernameStyle()
    {
        return this._has_imsUsernameStyle;
    }


    public boolean hasPort()
    {
        return this._has_port;
    }


      public boolean isEventPackageForRegistrations()
      {
        return this._eventPackageForRegistrations;
    }


      public boolean isImsUsernameStyle()
      {
        return this._imsUsernameStyle;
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


      public void setAddress(java.lang.String address)
      {
        this._address = address;

      }


      /**
       * Storing false still counts as set, so hasEventPackageForRegistrations returns true
       * afterwards.
       */
      public void setEventPackageForRegistrations(boolean eventPackageForRegistrations)
      {
        this._eventPackageForRegistrations = eventPackageForRegistrations;
        this._has_eventPackageForRegistrations = true;

      }


      public void setImsUsernameStyle(boolean imsUsernameStyle)
      {
        this._imsUsernameStyle = imsUsernameStyle;
        this._has_imsUsernameStyle = true;

      }


      public void setMnemonic(java.lang.String mnemonic)
      {
        this._mnemonic = mnemonic;

      }


      public void setPassword(java.lang.String password)
      {
        this._password = password;

      }


      /**
       * Stores any long without a range check and marks the port as present.
       */
      public void setPort(long port)
      {
        this._port = port;
        this._has_port = true;

      }


      public void setRealm(java.lang.String realm)
      {
        this._realm = realm;

      }


      public void setTransportProtocol(RegistrarTransportProtocolType transportProtocol)
      {
        this._transportProtocol = transportProtocol;

      }


      public void setUsername(java.lang.String username)
      {
        this._username = username;

      }


      /**
       * Reads XML from reader into a new Registrar. The cast holds because this class is passed to
       * Castor.
       */
      public static Registrar unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
      {
        return (Registrar) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.configuration.xml.Registrar.class, reader);
      }


    /**
     * A new Validator is created on each call. Any constraint violation surfaces as
     * ValidationException.
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

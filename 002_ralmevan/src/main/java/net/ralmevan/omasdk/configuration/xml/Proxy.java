/*
 * Holds a proxy entry's realm, address, transport protocol, port and loose-routing flag, and
 * converts it to and from XML through Castor. Port and loose routing are primitives with defaults,
 * so each one is paired with a has-flag. Its setter raises the flag and its delete method lowers
 * it. The getters return the stored value either way. marshal, unmarshal and validate all delegate
 * to Castor's static Marshaller, Unmarshaller and a fresh Validator. isValid turns a validation
 * failure into false.
 */
package net.ralmevan.omasdk.configuration.xml;

import net.ralmevan.omasdk.configuration.xml.types.ProxyTransportProtocolType;

public class Proxy
implements java.io.Serializable
{


      private String _realm;


      private String _address;


      /**
       * Defaults to true. A boolean cannot be null, so _has_looseRouting is what tells an
       * explicitly set value apart from this default.
       */
      private boolean _looseRouting = true;


      private boolean _has_looseRouting;


      private ProxyTransportProtocolType _transportProtocol;


      /**
       * Defaults to 5060 until setPort is called. The setter stores any long, with no range check
       * here.
       */
      private long _port = 5060L;


      private boolean _has_port;


    public Proxy() {
        super();
    }


    /**
     * Lowers only the presence flag. getLooseRouting still returns whatever value was stored last,
     * not the default.
     */
    public void deleteLooseRouting()
    {
        this._has_looseRouting= false;
    }


    public void deletePort()
    {
        this._has_port= false;
    }


      public java.lang.String getAddress()
      {
        return this._address;
      }


      public boolean getLooseRouting()
      {
        return this._looseRouting;
      }


      public long getPort()
      {
        return this._port;
      }


      public java.lang.String getRealm()
      {
        return this._realm;
      }


      public ProxyTransportProtocolType getTransportProtocol()
      {
        return this._transportProtocol;
      }


    public boolean hasLooseRouting()
    {
        return this._has_looseRouting;
    }


    public boolean hasPort()
    {
        return this._has_port;
    }


      public boolean isLooseRouting()
      {
        return this._looseRouting;
    }


    /**
     * Catches only Castor's ValidationException and maps it to false. Runtime exceptions from
     * validation still propagate.
     */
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
       * Setting false still marks the value as present, so hasLooseRouting returns true
       * afterwards.
       */
      public void setLooseRouting(boolean looseRouting)
      {
        this._looseRouting = looseRouting;
        this._has_looseRouting = true;

      }


      public void setPort(long port)
      {
        this._port = port;
        this._has_port = true;

      }


      public void setRealm(java.lang.String realm)
      {
        this._realm = realm;

      }


      public void setTransportProtocol(ProxyTransportProtocolType transportProtocol)
      {
        this._transportProtocol = transportProtocol;

      }


      /**
       * Builds a new Proxy from the XML read from reader. The cast holds because Castor is asked
       * for this exact class.
       */
      public static Proxy unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
      {
        return (Proxy) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.configuration.xml.Proxy.class, reader);
      }


    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

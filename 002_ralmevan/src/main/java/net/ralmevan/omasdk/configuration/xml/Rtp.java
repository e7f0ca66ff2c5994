/*
 * Holds media-transport settings and converts them to and from XML through Castor. The settings
 * are an address pair, a port range, a header mode, two intervals, a secure flag, a network
 * adaptor name and three nested T10, T11 and T13 objects. Numeric and boolean settings are
 * primitives with defaults. Each one pairs with a has-flag that its setter raises and its delete
 * method lowers, while the getter keeps returning the stored value. String defaults are assigned
 * both in the field initialisers and again in the constructor. Object-typed fields stay null until
 * set. isValid wraps validate and reports failure as false.
 */
package net.ralmevan.omasdk.configuration.xml;

public class Rtp
implements java.io.Serializable
{


      /**
       * Both address bounds default to the loopback address 127.0.0.1.
       */
      private String _minAddress = "127.0.0.1";


      private String _maxAddress = "127.0.0.1";


      /**
       * The default port range is 49154 to 49999, which is 846 ports. The setters store any long,
       * including a minimum above the maximum or a value beyond 65535.
       */
      private long _minPort = 49154L;


      private boolean _has_minPort;


      private long _maxPort = 49999L;


      private boolean _has_maxPort;


      /**
       * A free-form string defaulting to "normal". Nothing in this class restricts it to
       * particular values.
       */
      private String _rtpHeaderMode = "normal";


      /**
       * Defaults to 600. The has-flag records whether it was set explicitly.
       */
      private long _rtpHeartbeatInterval = 600L;


      private boolean _has_rtpHeartbeatInterval;


      /**
       * Defaults to 20 and is tracked by _has_echoRtpInterval.
       */
      private long _echoRtpInterval = 20L;


      private boolean _has_echoRtpInterval;


      /**
       * Defaults to false. A call to setUseSecure(false) still marks the value as present.
       */
      private boolean _useSecure = false;


      private boolean _has_useSecure;


      /**
       * Null until setNetworkAdaptor is called. No default is assigned.
       */
      private java.lang.String _networkAdaptor;


      private T10 _t10;


      private T11 _t11;


      private T13 _t13;


    /**
     * Reapplies the string defaults through their setters. The fields therefore hold them whether
     * or not the initialisers change.
     */
    public Rtp() {
        super();
        setMinAddress("127.0.0.1");
        setMaxAddress("127.0.0.1");
        setRtpHeaderMode("normal");
        
    }


    /**
     * Lowers only the presence flag. getEchoRtpInterval still returns the last stored value.
     */
    public void deleteEchoRtpInterval()
    {
        this._has_echoRtpInterval= false;
    }


    public void deleteMaxPort()
    {
        this._has_maxPort= false;
    }


    /**
     * Only the flag changes. getMinPort keeps returning whatever was stored, for example 49154 if
     * setMinPort was never called.
     */
    public void deleteMinPort()
    {
        this._has_minPort= false;
    }


    public void deleteRtpHeartbeatInterval()
    {
        this._has_rtpHeartbeatInterval= false;
    }


    public void deleteUseSecure()
    {
        this._has_useSecure= false;
    }


      public long getEchoRtpInterval()
      {
        return this._echoRtpInterval;
      }


      public java.lang.String getMaxAddress()
      {
        return this._maxAddress;
      }


      public long getMaxPort()
      {
        return this._maxPort;
      }


      public java.lang.String getMinAddress()
      {
        return this._minAddress;
      }


      public long getMinPort()
      {
        return this._minPort;
      }


      public java.lang.String getNetworkAdaptor()
      {
        return this._networkAdaptor;
      }


      public java.lang.String getRtpHeaderMode()
      {
        return this._rtpHeaderMode;
      }


      public long getRtpHeartbeatInterval()
      {
        return this._rtpHeartbeatInterval;
      }


      public T10 getT10()
      {
        return this._t10;
      }


      public T11 getT11()
      {
        return this._t11;
      }


      public T13 getT13()
      {
        return this._t13;
      }


      public boolean getUseSecure()
      {
        return this._useSecure;
      }


    public boolean hasEchoRtpInterval()
    {
        return this._has_echoRtpInterval;
    }


    public boolean hasMaxPort()
    {
        return this._has_maxPort;
    }


    public boolean hasMinPort()
    {
        return this._has_minPort;
    }


    public boolean hasRtpHeartbeatInterval()
    {
        return this._has_rtpHeartbeatInterval;
    }


    public boolean hasUseSecure()
    {
        return this._has_useSecure;
    }


      public boolean isUseSecure()
      {
        return this._useSecure;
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


      public void setEchoRtpInterval(long echoRtpInterval)
      {
        this._echoRtpInterval = echoRtpInterval;
        this._has_echoRtpInterval = true;

      }


      public void setMaxAddress(java.lang.String maxAddress)
      {
        this._maxAddress = maxAddress;

      }


      /**
       * Raises _has_maxPort together with the value, so hasMaxPort is true after any call, even
       * one that stores the default 49999.
       */
      public void setMaxPort(long maxPort)
      {
        this._maxPort = maxPort;
        this._has_maxPort = true;

      }


      public void setMinAddress(java.lang.String minAddress)
      {
        this._minAddress = minAddress;

      }


      public void setMinPort(long minPort)
      {
        this._minPort = minPort;
        this._has_minPort = true;

      }


      public void setNetworkAdaptor(java.lang.String networkAdaptor)
      {
        this._networkAdaptor = networkAdaptor;

      }


      public void setRtpHeaderMode(java.lang.String rtpHeaderMode)
      {
        this._rtpHeaderMode = rtpHeaderMode;

      }


      public void setRtpHeartbeatInterval(long rtpHeartbeatInterval)
      {
        this._rtpHeartbeatInterval = rtpHeartbeatInterval;
        this._has_rtpHeartbeatInterval = true;

      }


      public void setT10(T10 t10)
      {
        this._t10 = t10;

      }


      public void setT11(T11 t11)
      {
        this._t11 = t11;

      }


      public void setT13(T13 t13)
      {
        this._t13 = t13;

      }


      public void setUseSecure(boolean useSecure)
      {
        this._useSecure = useSecure;
        this._has_useSecure = true;

      }


      /**
       * Reads XML from reader into a new Rtp. The cast holds because this class is passed to
       * Castor.
       */
      public static Rtp unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
      {
        return (Rtp) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.configuration.xml.Rtp.class, reader);
      }


    /**
     * Runs Castor's Validator on this object and throws ValidationException on the first
     * violation.
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

/*
 * Holds protocol-level settings and converts the whole object to and from XML through Castor. The
 * settings are IP version, expiration time, compression, echo interval, trace level and max
 * forwards, plus nested LocalBinding, Registrar and Proxy objects. Numeric and boolean settings
 * are primitives with defaults. Each one pairs with a has-flag that its setter raises and its
 * delete method lowers, while the getter keeps returning the stored value. The nested objects are
 * plain references that stay null until set.
 */
package net.ralmevan.omasdk.configuration.xml;

import net.ralmevan.omasdk.configuration.xml.types.SipIpVersionType;

public class Sip
implements java.io.Serializable
{


      /**
       * Defaults to the IP4 constant. The constructor assigns the same value again through
       * setIpVersion.
       */
      private SipIpVersionType _ipVersion = SipIpVersionType.valueOf("IP4");


      /**
       * Defaults to 3600 until setExpirationTime stores a value and raises _has_expirationTime.
       */
      private long _expirationTime = 3600L;


      private boolean _has_expirationTime;


      private boolean _useCompression = false;


      private boolean _has_useCompression;


      /**
       * Defaults to 20. It is tracked by _has_echoSipInterval.
       */
      private long _echoSipInterval = 20L;


      private boolean _has_echoSipInterval;


      /**
       * Defaults to 0. Any long is accepted by setTraceLevel.
       */
      private long _traceLevel = 0L;


      private boolean _has_traceLevel;


      /**
       * Defaults to 70. setMaxForwards stores any long without a range check.
       */
      private long _maxForwards = 70L;


      private boolean _has_maxForwards;


      /**
       * These nested objects are held by reference, so a change made to a returned LocalBinding,
       * Registrar or Proxy is seen through this Sip.
       */
      private LocalBinding _localBinding;


      private Registrar _registrar;


      private Proxy _proxy;


    public Sip() {
        super();
        // Sends the IP4 default through the setter so that new instances get it the same way
        // unmarshalled values do.
        setIpVersion(SipIpVersionType.valueOf("IP4"));
        
    }


    public void deleteEchoSipInterval()
    {
        this._has_echoSipInterval= false;
    }


    /**
     * Lowers only the presence flag. getExpirationTime still returns the last stored value, for
     * example 3600 if it was never set.
     */
    public void deleteExpirationTime()
    {
        this._has_expirationTime= false;
    }


    public void deleteMaxForwards()
    {
        this._has_maxForwards= false;
    }


    public void deleteTraceLevel()
    {
        this._has_traceLevel= false;
    }


    public void deleteUseCompression()
    {
        this._has_useCompression= false;
    }


      public long getEchoSipInterval()
      {
        return this._echoSipInterval;
      }


      public long getExpirationTime()
      {
        return this._expirationTime;
      }


      public SipIpVersionType getIpVersion()
      {
        return this._ipVersion;
      }


      public LocalBinding getLocalBinding()
      {
        return this._localBinding;
      }


      public long getMaxForwards()
      {
        return this._maxForwards;
      }


      public Proxy getProxy()
      {
        return this._proxy;
      }


      public Registrar getRegistrar()
      {
        return this._registrar;
      }


      public long getTraceLevel()
      {
        return this._traceLevel;
      }


      public boolean getUseCompression()
      {
        return this._useCompression;
      }


    public boolean hasEchoSipInterval()
    {
        return this._has_echoSipInterval;
    }


    public boolean hasExpirationTime()
    {
        return this._has_expirationTime;
    }


    public boolean hasMaxForwards()
    {
        return this._has_maxForwards;
    }


    public boolean hasTraceLevel()
    {
        return this._has_traceLevel;
    }


    public boolean hasUseCompression()
    {
        return this._has_useCompression;
    }


      public boolean isUseCompression()
      {
        return this._useCompression;
    }


    /**
     * Maps Castor's ValidationException to false. Other exceptions still propagate.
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


      public void setEchoSipInterval(long echoSipInterval)
      {
        this._echoSipInterval = echoSipInterval;
        this._has_echoSipInterval = true;

      }


      public void setExpirationTime(long expirationTime)
      {
        this._expirationTime = expirationTime;
        this._has_expirationTime = true;

      }


      /**
       * Stores the value as given, including null. No has-flag exists for this field.
       */
      public void setIpVersion(SipIpVersionType ipVersion)
      {
        this._ipVersion = ipVersion;

      }


      public void setLocalBinding(LocalBinding localBinding)
      {
        this._localBinding = localBinding;

      }


      public void setMaxForwards(long maxForwards)
      {
        this._maxForwards = maxForwards;
        this._has_maxForwards = true;

      }


      public void setProxy(Proxy proxy)
      {
        this._proxy = proxy;

      }


      public void setRegistrar(Registrar registrar)
      {
        this._registrar = registrar;

      }


      public void setTraceLevel(long traceLevel)
      {
        this._traceLevel = traceLevel;
        this._has_traceLevel = true;

      }


      /**
       * Storing false still marks compression as present, so hasUseCompression returns true
       * afterwards.
       */
      public void setUseCompression(boolean useCompression)
      {
        this._useCompression = useCompression;
        this._has_useCompression = true;

      }


      /**
       * Reads XML from reader into a new Sip. The cast holds because this class is passed to
       * Castor.
       */
      public static Sip unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
      {
        return (Sip) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.configuration.xml.Sip.class, reader);
      }


    /**
     * A fresh Castor Validator checks this object and throws ValidationException on a violation.
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

/*
 * Holds the Poc part of a Profile as a Castor-mapped bean: version, mode and call-acceptance
 * settings, feature switches, two URLs, a timer value and links to Rtp and Codecs objects. Scalar
 * settings and the two URL strings each pair a value field with a has-flag. Setters write the
 * value and raise the flag, delete methods lower only the flag, and getters ignore the flag and
 * return whatever the field holds. dndMode, callAcceptance, defaultDomain, rtp and codecs are
 * plain references with no flag. unmarshal builds an instance from XML, the marshal overloads
 * write it, and validate and isValid run Castor's Validator.
 */
package net.ralmevan.omasdk.configuration.xml;

public class Poc implements java.io.Serializable {
	
	/**
	 * Defaults sit in the value fields while every has-flag starts false, so a fresh object
	 * answers hasPocVersion() with false yet getPocVersion() with 1; the other flagged fields
	 * behave the same way.
	 */
	private long _pocVersion = 1L;
	private boolean _has_pocVersion;
	private java.lang.String _dndMode = "off";
	/**
	 * Assigned here and again in the constructor from the same valueOf("normal") call, so both
	 * paths give the same starting value.
	 */
	private net.ralmevan.omasdk.configuration.xml.types.PocCallAcceptanceType _callAcceptance = net.ralmevan.omasdk.configuration.xml.types.PocCallAcceptanceType.valueOf("normal");
	private long _urlvrIndicator = 8L;
	private boolean _has_urlvrIndicator;
	private boolean _autoDetectLocalBinding = true;
	private boolean _has_autoDetectLocalBinding;
	private java.lang.String _defaultDomain;
	private boolean _queuingSupport = false;
	private boolean _has_queuingSupport;
	private boolean _mcptt = false;
	private boolean _has_mcptt;
	/**
	 * Unlike the other strings, the two URL fields carry has-flags; setBlobStorageUrl(null) still
	 * marks the value as present, so a true hasBlobStorageUrl() does not imply a non-null URL.
	 */
	private java.lang.String _blobStorageUrl;
	private boolean _has_blobStorageUrl;
	private java.lang.String _apiUrl;
	private boolean _has_apiUrl;
	private int _timerB = 20000;
	private boolean _has_timerB;
	
	/**
	 * Rtp and Codecs stay null until their setters run, because nothing in this class creates
	 * them; callers must null-check getRtp() and getCodecs().
	 */
	private Rtp _rtp;
	
	private Codecs _codecs;
	
	/**
	 * Applies the dndMode and callAcceptance initializer values again through their setters; every
	 * other field keeps its declared default.
	 */
	public Poc() {
        super();
        this.setDndMode("off");
        this.setCallAcceptance(net.ralmevan.omasdk.configuration.xml.types.PocCallAcceptanceType.valueOf("normal"));
	}
	
	public void deleteAutoDetectLocalBinding() {
           this._has_autoDetectLocalBinding= false;
      }
	
	public void deletePocVersion() {
           this._has_pocVersion= false;
      }

	public void deleteQueuingSupport() {
           this._has_queuingSupport= false;
      }
	
	public void deleteMcptt() {
           this._has_mcptt= false;
      }
	
	/**
	 * Drops only the flag, so the stored URL stays readable through getBlobStorageUrl().
	 */
	public void deleteBlobStorageUrl() {
           this._has_blobStorageUrl= false;
      }
	
	public void deleteApiUrl() {
           this._has_apiUrl= false;
      }

	
	public void deleteTimerB() {
           this._has_timerB = false;
      }

	public void deleteUrlvrIndicator() {
           this._has_urlvrIndicator= false;
      }
	
	/**
	 * Returns the field even when hasAutoDetectLocalBinding() is false, giving either the default
	 * of true or the last value set.
	 */
	public boolean getAutoDetectLocalBinding() {
           return this._autoDetectLocalBinding;
      }

	public net.ralmevan.omasdk.configuration.xml.types.PocCallAcceptanceType getCallAcceptance() {
           return this._callAcceptance;
      }

	public Codecs getCodecs() {
           return this._codecs;
      }

	public java.lang.String getDefaultDomain() {
           return this._defaultDomain;
      }

	public java.lang.String getDndMode() {
           return this._dndMode;
      }

	public long getPocVersion() {
           return this._pocVersion;
      }
	
	public boolean getQueuingSupport() {
           return this._queuingSupport;
     }
	
	public boolean getMcptt() {
           return this._mcptt;
     }
	
	public java.lang.String getBlobStorageUrl() {
           return this._blobStorageUrl;
     }
	
	public java.lang.String getApiUrl() {
           return this._apiUrl;
     }

	public Rtp getRtp() {
           return this._rtp;
      }

	public int getTimerB() {
           return this._timerB;
      }

	public long getUrlvrIndicator() {
           return this._urlvrIndicator;
      }

	public boolean hasAutoDetectLocalBinding() {
           return this._has_autoDetectLocalBinding;
      }

	public boolean hasPocVersion() {
           return this._has_pocVersion;
      }

	public boolean hasQueuingSupport() {
           return this._has_queuingSupport;
     }
	
	
	public boolean hasMcptt() {
           return this._has_mcptt;
     }

	public boolean hasBlobStorageUrl() {
           return this._has_blobStorageUrl;
     }

	public boolean hasApiUrl() {
           return this._has_apiUrl;
     }

	public boolean hasTimerB() {
           return this._has_timerB;
      }

	public boolean hasUrlvrIndicator() {
           return this._has_urlvrIndicator;
      }

	/**
	 * Reads the same field as getAutoDetectLocalBinding, so the is and get forms always agree.
	 */
	public boolean isAutoDetectLocalBinding() {
           return this._autoDetectLocalBinding;
      }
	
	public boolean isQueuingSupport() {
           return this._queuingSupport;
     }
	
	public boolean isMcptt() {
           return this._mcptt;
     }

	/**
	 * Reports a validation failure as false; unchecked exceptions from validate still escape.
	 */
	public boolean isValid() {
           try {
               validate();
           } catch (org.exolab.castor.xml.ValidationException vex) {
               return false;
           }
           return true;
      }

	public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
           org.exolab.castor.xml.Marshaller.marshal(this, out);
      }
	
	public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
           org.exolab.castor.xml.Marshaller.marshal(this, handler);
      }

	public void setAutoDetectLocalBinding(boolean autoDetectLocalBinding) {
           this._autoDetectLocalBinding = autoDetectLocalBinding;
           this._has_autoDetectLocalBinding = true;
      }

	/**
	 * This field has no presence flag and so no delete method; passing null simply stores null.
	 */
	public void setCallAcceptance(net.ralmevan.omasdk.configuration.xml.types.PocCallAcceptanceType callAcceptance) {
           this._callAcceptance = callAcceptance;
      }

	public void setCodecs(Codecs codecs) {
           this._codecs = codecs;
      }

	public void setDefaultDomain(java.lang.String defaultDomain) {
           this._defaultDomain = defaultDomain;
      }

	public void setDndMode(java.lang.String dndMode) {
           this._dndMode = dndMode;
      }

	public void setPocVersion(long pocVersion) {
           this._pocVersion = pocVersion;
           this._has_pocVersion = true;
      }

	public void setQueuingSupport(boolean queuingSupport) {
           this._queuingSupport = queuingSupport;
           this._has_queuingSupport = true;
     }
	
	public void setMcptt(boolean mcptt) {
           this._mcptt = mcptt;
           this._has_mcptt = true;
     }
	
	public void setBlobStorageUrl(java.lang.String blobStorageUrl) {
           this._blobStorageUrl = blobStorageUrl;
           this._has_blobStorageUrl = true;
     }
	
	public void setApiUrl(java.lang.String apiUrl) {
           this._apiUrl = apiUrl;
           this._has_apiUrl = true;
     }


	public void setRtp(Rtp rtp) {
           this._rtp = rtp;
      }

	/**
	 * Stores any int without a range check and marks it present; for example, setTimerB(0) makes
	 * hasTimerB() true and getTimerB() return 0.
	 */
	public void setTimerB(int timerB) {
           this._timerB = timerB;
           this._has_timerB = true;
      }

	public void setUrlvrIndicator(long urlvrIndicator) {
           this._urlvrIndicator = urlvrIndicator;
           this._has_urlvrIndicator = true;
      }

	public static Poc unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
           return (Poc) org.exolab.castor.xml.Unmarshaller.unmarshal(Poc.class, reader);
      }

	public void validate() throws org.exolab.castor.xml.ValidationException {
           org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
           validator.validate(this);
    }

}

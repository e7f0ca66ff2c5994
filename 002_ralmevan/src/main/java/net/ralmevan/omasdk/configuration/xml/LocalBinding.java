/*
 * Holds a local binding setting as a Castor-mapped bean: an address range, two port ranges and a
 * network adaptor name, read from XML by unmarshal and written back by either marshal overload.
 * Each port field is paired with a has-flag. Its setter stores the value and raises the flag,
 * while its delete method only lowers the flag, so getters keep returning the last value or the
 * field default. validate runs Castor's Validator over the object, and isValid turns a
 * ValidationException into false.
 */
package net.ralmevan.omasdk.configuration.xml;

public class LocalBinding implements java.io.Serializable {
	
	/**
	 * Starts as the loopback literal, and the constructor sets the same value again, so a new
	 * instance reports this address until setMinAddress changes it; _maxAddress and
	 * _networkAdaptor have no default and stay null until set.
	 */
	private String _minAddress = "127.0.0.1";
	private String _maxAddress;
	/**
	 * Port defaults live in the value fields while each has-flag starts false, so on a new object
	 * hasMinPort() is false even though getMinPort() already returns 5060.
	 */
	private long _minPort = 5060L;
	private boolean _has_minPort = false;
	private long _maxPort = 5060L;
	private boolean _has_maxPort = false;
	private long _minPortTCP = 10000L;
	private boolean _has_minPortTCP = false;
	private long _maxPortTCP = 11999L;
	private boolean _has_maxPortTCP = false;
	private String _networkAdaptor;
	
	public LocalBinding() {
		this.setMinAddress("127.0.0.1");
	}
	
	/**
	 * Clears only the presence flag and keeps the stored port: after setMaxPort(6000) then
	 * deleteMaxPort(), hasMaxPort() is false and getMaxPort() still returns 6000.
	 */
	public void deleteMaxPort() {
           this._has_maxPort = false;
	}

	public void deleteMaxPortTCP() {
           this._has_maxPortTCP = false;
      }
	
	public void deleteMinPort() {
           this._has_minPort = false;
	}

	public void deleteMinPortTCP() {
           this._has_minPortTCP = false;
      }

	public java.lang.String getMaxAddress() {
           return this._maxAddress;
      }

	public long getMaxPort() {
           return this._maxPort;
      }

	public long getMaxPortTCP() {
           return this._maxPortTCP;
      }

	public java.lang.String getMinAddress() {
           return this._minAddress;
      }

	public long getMinPort() {
           return this._minPort;
      }
	
	public long getMinPortTCP() {
           return this._minPortTCP;
      }

	public java.lang.String getNetworkAdaptor() {
           return this._networkAdaptor;
      }

	public boolean hasMaxPort() {
           return this._has_maxPort;
	}

	public boolean hasMaxPortTCP() {
           return this._has_maxPortTCP;
     }

	public boolean hasMinPort() {
           return this._has_minPort;
	}

	public boolean hasMinPortTCP() {
           return this._has_minPortTCP;
     }
	
	/**
	 * Reports a failed validation as false instead of throwing; only ValidationException is
	 * caught, so unchecked exceptions from validate still propagate.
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

	public void setMaxAddress(java.lang.String maxAddress) {
           this._maxAddress = maxAddress;
      }
	
	public void setMaxPort(long maxPort) {
           this._maxPort = maxPort;
           this._has_maxPort = true;
      }

	public void setMaxPortTCP(long maxPortTCP) {
           this._maxPortTCP = maxPortTCP;
           this._has_maxPortTCP = true;
      }

	public void setMinAddress(java.lang.String minAddress) {
           this._minAddress = minAddress;
      }

	public void setMinPort(long minPort) {
           this._minPort = minPort;
           this._has_minPort = true;
      }

	public void setMinPortTCP(long minPortTCP) {
           this._minPortTCP = minPortTCP;
           this._has_minPortTCP = true;
      }
	
	public void setNetworkAdaptor(java.lang.String networkAdaptor) {
           this._networkAdaptor = networkAdaptor;
      }
	
	public static LocalBinding unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
           return (LocalBinding) org.exolab.castor.xml.Unmarshaller.unmarshal(LocalBinding.class, reader);
      }

       public void validate() throws org.exolab.castor.xml.ValidationException {
           org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
           validator.validate(this);
    }

}

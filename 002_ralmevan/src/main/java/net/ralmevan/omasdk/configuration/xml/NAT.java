/*
 * Carries NAT keep-alive settings as a Castor-mapped bean: three boolean switches and an integer
 * interval, each stored next to a has-flag that records whether it was set explicitly. Setters
 * write the value and raise the flag, while delete methods lower only the flag, so getters keep
 * the old value or the field default. Each boolean has both a get and an is accessor reading the
 * same field. unmarshal builds an instance from XML, the marshal overloads write it out, and
 * validate and isValid check it with Castor's Validator.
 */
package net.ralmevan.omasdk.configuration.xml;

public class NAT implements java.io.Serializable {
	
	/**
	 * The has-flags are left at Java's default of false, so a fresh object reports every setting
	 * as unset while the getters already return these defaults: false, true, false and 6000.
	 */
	private boolean _sendKeepAliveAlways = false;
	private boolean _has_sendKeepAliveAlways;
	private boolean _startKeepAliveOnOptions = true;
	private boolean _has_startKeepAliveOnOptions;
	private boolean _sendOptionsForTCPConnections = false;
	private boolean _has_sendOptionsForTCPConnections;
	private int _keepAliveInterval = 6000;
	private boolean _has_keepAliveInterval;
	
	/**
	 * Lowering the flag leaves _keepAliveInterval unchanged: after setKeepAliveInterval(3000) and
	 * deleteKeepAliveInterval(), getKeepAliveInterval() still returns 3000 but
	 * hasKeepAliveInterval() is false.
	 */
	public void deleteKeepAliveInterval() {
           this._has_keepAliveInterval= false;
      }

	public void deleteSendKeepAliveAlways() {
           this._has_sendKeepAliveAlways= false;
      }

	public void deleteSendOptionsForTCPConnections() {
           this._has_sendOptionsForTCPConnections= false;
      }

	public void deleteStartKeepAliveOnOptions() {
           this._has_startKeepAliveOnOptions= false;
      }

	public int getKeepAliveInterval() {
           return this._keepAliveInterval;
      }

	public boolean getSendKeepAliveAlways() {
           return this._sendKeepAliveAlways;
      }

	public boolean getSendOptionsForTCPConnections() {
           return this._sendOptionsForTCPConnections;
      }

	public boolean getStartKeepAliveOnOptions() {
           return this._startKeepAliveOnOptions;
      }

	public boolean hasKeepAliveInterval() {
           return this._has_keepAliveInterval;
      }

	public boolean hasSendKeepAliveAlways() {
           return this._has_sendKeepAliveAlways;
      }

	public boolean hasSendOptionsForTCPConnections() {
           return this._has_sendOptionsForTCPConnections;
      }

	public boolean hasStartKeepAliveOnOptions() {
           return this._has_startKeepAliveOnOptions;
      }

	/**
	 * Reads the same field as getSendKeepAliveAlways, so the two accessors never disagree.
	 */
	public boolean isSendKeepAliveAlways() {
           return this._sendKeepAliveAlways;
      }

	public boolean isSendOptionsForTCPConnections() {
           return this._sendOptionsForTCPConnections;
      }

	public boolean isStartKeepAliveOnOptions() {
           return this._startKeepAliveOnOptions;
      }

	/**
	 * Turns a ValidationException from validate into false; other exceptions still propagate.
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

	/**
	 * There is no range check, so zero or negative values are stored and flagged as set.
	 */
	public void setKeepAliveInterval(int keepAliveInterval) {
           this._keepAliveInterval = keepAliveInterval;
           this._has_keepAliveInterval = true;
      }

	public void setSendKeepAliveAlways(boolean sendKeepAliveAlways) {
           this._sendKeepAliveAlways = sendKeepAliveAlways;
           this._has_sendKeepAliveAlways = true;
      }

	public void setSendOptionsForTCPConnections(boolean sendOptionsForTCPConnections) {
           this._sendOptionsForTCPConnections = sendOptionsForTCPConnections;
           this._has_sendOptionsForTCPConnections = true;
      }

	public void setStartKeepAliveOnOptions(boolean startKeepAliveOnOptions) {
           this._startKeepAliveOnOptions = startKeepAliveOnOptions;
           this._has_startKeepAliveOnOptions = true;
      }

	public static NAT unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
           return (NAT) org.exolab.castor.xml.Unmarshaller.unmarshal(NAT.class, reader);
      }

	public void validate() throws org.exolab.castor.xml.ValidationException {
           org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
           validator.validate(this);
    }

}

/*
 * Groups one profile's sections into a Castor-mapped bean: an id plus Poc, StunServers,
 * DeviceConfiguration, Presence, Xdm, Sip and NAT objects. Each field is a plain reference with no
 * has-flag or default, so every getter returns null until its setter runs, and each setter just
 * stores the reference it is given. unmarshal builds a profile from XML, the marshal overloads
 * write it out, and validate and isValid check it with Castor's Validator.
 */
package net.ralmevan.omasdk.configuration.xml;

public class Profile implements java.io.Serializable {
	
	/**
	 * setId accepts any string, including null; no uniqueness or format check is done here.
	 */
	private java.lang.String _id;
	private net.ralmevan.omasdk.configuration.xml.Poc _poc;
	private net.ralmevan.omasdk.configuration.xml.StunServers _stunServers;
	private net.ralmevan.omasdk.configuration.xml.DeviceConfiguration _deviceConfiguration;
	private net.ralmevan.omasdk.configuration.xml.Presence _presence;
	private net.ralmevan.omasdk.configuration.xml.Xdm _xdm;
	private net.ralmevan.omasdk.configuration.xml.Sip _sip;
	private net.ralmevan.omasdk.configuration.xml.NAT _NAT;
	
	
	public net.ralmevan.omasdk.configuration.xml.DeviceConfiguration getDeviceConfiguration() {
           return this._deviceConfiguration;
      }
	
	public java.lang.String getId() {
           return this._id;
      }
	
	/**
	 * Returns null when no NAT section was set, so callers must handle null before reading its
	 * settings.
	 */
	public net.ralmevan.omasdk.configuration.xml.NAT getNAT() {
           return this._NAT;
      }
	
	public net.ralmevan.omasdk.configuration.xml.Poc getPoc() {
           return this._poc;
      }
	
	public net.ralmevan.omasdk.configuration.xml.Presence getPresence() {
           return this._presence;
      }

	public net.ralmevan.omasdk.configuration.xml.Sip getSip() {
           return this._sip;
      }

	public net.ralmevan.omasdk.configuration.xml.StunServers getStunServers() {
           return this._stunServers;
      }
	
	public net.ralmevan.omasdk.configuration.xml.Xdm getXdm() {
           return this._xdm;
      }

	/**
	 * A failed validation becomes false; only ValidationException is caught.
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

	public void setDeviceConfiguration(net.ralmevan.omasdk.configuration.xml.DeviceConfiguration deviceConfiguration) {
           this._deviceConfiguration = deviceConfiguration;
      }

	public void setId(java.lang.String id) {
           this._id = id;
      }

	public void setNAT(net.ralmevan.omasdk.configuration.xml.NAT NAT) {
           this._NAT = NAT;
      }

	/**
	 * Stores the given Poc by reference, so later changes to that object show through getPoc().
	 */
	public void setPoc(net.ralmevan.omasdk.configuration.xml.Poc poc) {
           this._poc = poc;
      }

	public void setPresence(net.ralmevan.omasdk.configuration.xml.Presence presence) {
           this._presence = presence;
      }

	public void setSip(net.ralmevan.omasdk.configuration.xml.Sip sip) {
           this._sip = sip;
      }

	public void setStunServers(net.ralmevan.omasdk.configuration.xml.StunServers stunServers) {
           this._stunServers = stunServers;
      }

	public void setXdm(net.ralmevan.omasdk.configuration.xml.Xdm xdm) {
           this._xdm = xdm;
      }

	/**
	 * Reads a profile from one XML stream; parse problems surface as MarshalException and failed
	 * checks as ValidationException.
	 */
	public static net.ralmevan.omasdk.configuration.xml.Profile unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
           return (net.ralmevan.omasdk.configuration.xml.Profile) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.configuration.xml.Profile.class, reader);
      }

	/**
	 * Creates a new Castor Validator on each call, so no validator state is shared between calls.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
           org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
           validator.validate(this);
    }

}

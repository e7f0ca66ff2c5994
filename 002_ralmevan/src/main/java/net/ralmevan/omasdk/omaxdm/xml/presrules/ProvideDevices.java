/*
 * Subclass of ProvideDevicePermission that keeps all of the inherited list and choice state, but
 * passes itself to Castor as a ProvideDevices. Marshal, validate and isValid are overridden only
 * so that Castor receives this runtime type. The static unmarshal hides the parent's and builds a
 * ProvideDevices.
 */
package net.ralmevan.omasdk.omaxdm.xml.presrules;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class ProvideDevices extends ProvideDevicePermission implements
		java.io.Serializable {

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ProvideDevices() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method isValid
	 * 
	 */
	@Override
	public boolean isValid() {
		try {
			// Dispatches to the validate override below; a ValidationException becomes false, and
			// any other exception propagates.
			this.validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method marshal
	 * 
	 * @param out
	 */
	@Override
	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal
	 * 
	 * @param handler
	 */
	@Override
	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {

		Marshaller.marshal(this, handler);
	}

	/**
	 * Method unmarshal
	 * 
	 * @param reader
	 */
	public static ProvideDevicePermission unmarshal(java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Asks Castor for a ProvideDevices instance, yet the declared return type is the
		// superclass, so callers must cast to use it as a ProvideDevices.
		return (ProvideDevicePermission) Unmarshaller.unmarshal(ProvideDevices.class, reader);
	}

	/**
	 * Method validate
	 */
	@Override
	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}

package net.ralmevan.pocclientoma.persistence;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class CallFailed.
 * 
 */
public class CallFailed extends net.ralmevan.pocclientoma.persistence.CallFailedType implements java.io.Serializable {

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method isValid
	 * 
	 * @return true if this object is a valid instance according
	 * to the schema
	 */
	@Override
	public boolean isValid() {
		try {
			this.validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			// Only a ValidationException turns into false.
			return false;
		}
		return true;
	} // -- boolean isValid()

	/**
	 * Method marshal
	 * 
	 * @param out
	 */
	@Override
	public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor marshals the object passed in, so the XML follows the CallFailed mapping rather
		// than that of CallFailedType.
		Marshaller.marshal(this, out);
	} // -- void marshal(java.io.Writer)

	/**
	 * Method marshal
	 * 
	 * @param handler
	 */
	@Override
	public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	} // -- void marshal(org.xml.sax.ContentHandler)

	/**
	 * Method unmarshal
	 * 
	 * @param reader
	 */
	public static net.ralmevan.pocclientoma.persistence.CallFailedType unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// The mapping used is that of CallFailed, but the declared return type is the supertype
		// CallFailedType. Callers needing CallFailed must cast.
		return (net.ralmevan.pocclientoma.persistence.CallFailedType) Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.CallFailed.class, reader);
	} // -- net.ralmevan.pocclientoma.persistence.CallFailedType unmarshal(java.io.Reader)

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 */
	@Override
	public void validate() throws org.exolab.castor.xml.ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	} // -- void validate()

}

package net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists;

import java.io.Serializable;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Class ListTypeDisplayName.
 */

@SuppressWarnings("serial")
public class ListTypeDisplayName extends
		net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.DisplayNameType
		implements Serializable {

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ListTypeDisplayName() {
		// Adds no state of its own. All fields and accessors come from DisplayNameType.
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method isValid
	 * 
	 * 
	 * 
	 * @return boolean
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (ValidationException vex) {
			// Only ValidationException is turned into false. Any other exception still reaches the
			// caller.
			return false;
		}
		return true;
	}

	/**
	 * Method marshal
	 * 
	 * 
	 * 
	 * @param out
	 * @throws MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
			throws MarshalException, ValidationException {
		// Castor uses the runtime class, so this is written with ListTypeDisplayName's mapping
		// rather than the parent's.
		Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal
	 * 
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @throws MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * Method unmarshal
	 * 
	 * 
	 * 
	 * @param reader
	 * @throws MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return DisplayNameType
	 */
	public static net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.DisplayNameType unmarshal(
			final java.io.Reader reader)
			throws MarshalException, ValidationException {
		// The declared return type is the parent type, but the object is unmarshalled as
		// ListTypeDisplayName. Callers must downcast to reach the subclass type.
		return (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.DisplayNameType) Unmarshaller
				.unmarshal(
						net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListTypeDisplayName.class,
						reader);
	}

	/**
	 * Method validate
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	@Override
	public void validate() throws org.exolab.castor.xml.ValidationException {
		Validator validator = new Validator();
		// This overrides the parent's validate so that the checks use this subclass's descriptor.
		validator.validate(this);
	}

}

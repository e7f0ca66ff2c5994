package net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists;

import java.io.Serializable;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Class ListTypeList.
 */

@SuppressWarnings("serial")
public class ListTypeList
		extends
		net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListType
		implements Serializable {

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ListTypeList() {
		// Adds no state of its own. Both of ListType's lists are created by the super constructor.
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
			// Only ValidationException becomes false. Any other exception still reaches the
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
		// Castor maps the runtime class, so this object is written with ListTypeList's mapping.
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
	 * @return ListType
	 */
	public static net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListType unmarshal(
			final java.io.Reader reader)
			throws MarshalException, ValidationException {
		// The return type is declared as ListType, but the instance is built as ListTypeList.
		// Callers that need the subclass must cast.
		return (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListType) Unmarshaller
				.unmarshal(
						net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListTypeList.class,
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
		// Validating through this override checks this subclass's own schema rules.
		validator.validate(this);
	}

}

/*
 * Describes the Basic type to Castor's XML framework. The constructor sets the namespace URI, the
 * XML name and a false element-definition flag, and the getters return these to Castor when it
 * maps Basic to XML. No field descriptors are added here, and the prefix and identity fields are
 * never assigned, so both stay null.
 */
package net.ralmevan.omasdk.omapresence.xml.pidf.types.descriptors;

/**
 * Class BasicDescriptor.
 */
@SuppressWarnings("rawtypes")
public class BasicDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private java.lang.String _nsURI;

	private java.lang.String _xmlName;

	private boolean _elementDefinition;

	private java.lang.String _nsPrefix;

	private org.exolab.castor.xml.XMLFieldDescriptor _identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public BasicDescriptor() {
		super();
		this._nsURI = "urn:ietf:params:xml:ns:pidf";
		this._xmlName = "Basic";
		this._elementDefinition = false;

	}

	// -----------/
	// - Methods -/
	// -----------/

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return _identity;
	}

	public java.lang.Class getJavaClass() {
		return net.ralmevan.omasdk.omapresence.xml.pidf.types.Basic.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return _nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return _nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor acts as its own validator, so validation runs the checks inherited from
		// XMLClassDescriptorImpl.
		return this;
	}

	public java.lang.String getXMLName() {
		return _xmlName;
	}

	public boolean isElementDefinition() {
		return _elementDefinition;
	}
}

/*
 * Describes the uncomfortable element of the RPID namespace for Castor and binds it to the
 * Uncomfortable class. The constructor sets an EmptyDescriptor as base without flattening, so
 * fields come from that base rather than being copied in. This class adds only the element name,
 * namespace and Java type.
 */
package net.ralmevan.omasdk.omapresence.xml.rpid.descriptors;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

public class UncomfortableDescriptor extends EmptyDescriptor {
	private boolean _elementDefinition;

	private String _nsPrefix;

	private String _nsURI;

	private String _xmlName;

	private XMLFieldDescriptor _identity;

	public UncomfortableDescriptor() {

		setExtendsWithoutFlatten(new EmptyDescriptor());
		_nsURI = "urn:ietf:params:xml:ns:pidf:rpid";
		_xmlName = "uncomfortable";
		_elementDefinition = true;

	}

	public AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// _identity is never assigned here, so the identity always comes from the superclass.
		if (_identity == null)
			return super.getIdentity();
		return _identity;
	}

	public Class getJavaClass() {
		return net.ralmevan.omasdk.omapresence.xml.rpid.Uncomfortable.class;
	}

	public String getNameSpacePrefix() {
		return _nsPrefix;
	}

	public String getNameSpaceURI() {
		return _nsURI;
	}

	public TypeValidator getValidator() {
		// Returns itself, so validation uses the inherited field descriptors.
		return this;
	}

	public String getXMLName() {
		return _xmlName;
	}

	public boolean isElementDefinition() {
		return _elementDefinition;
	}
}

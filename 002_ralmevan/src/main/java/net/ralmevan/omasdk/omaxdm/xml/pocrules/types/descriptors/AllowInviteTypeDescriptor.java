/*
 * Castor class descriptor for AllowInviteType. It gives Castor the XML name allow-invite and the
 * poc-rules namespace URI, and marks the type as not an element definition. The identity and
 * prefix are never assigned, so their getters return null. The descriptor serves as its own type
 * validator.
 */
package net.ralmevan.omasdk.omaxdm.xml.pocrules.types.descriptors;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

public class AllowInviteTypeDescriptor extends XMLClassDescriptorImpl {

	private boolean _elementDefinition;

	private String _nsPrefix;

	private String _nsURI = "urn:oma:xml:poc:poc-rules";

	private String _xmlName = "allow-invite";

	private XMLFieldDescriptor _identity;

	public AllowInviteTypeDescriptor() {
		super();
		// False marks this descriptor as describing a type rather than an element definition.
		_elementDefinition = false;

	}

	public AccessMode getAccessMode() {
		return null;
	}

	public FieldDescriptor getIdentity() {
		return _identity;
	}

	public Class getJavaClass() {
		return net.ralmevan.omasdk.omaxdm.xml.pocrules.types.AllowInviteType.class;
	}

	public String getNameSpacePrefix() {
		return _nsPrefix;
	}

	public String getNameSpaceURI() {
		return _nsURI;
	}

	/**
	 * Returns the descriptor itself, which works because XMLClassDescriptorImpl implements
	 * TypeValidator.
	 */
	public TypeValidator getValidator() {
		return this;
	}

	public String getXMLName() {
		return _xmlName;
	}

	public boolean isElementDefinition() {
		return _elementDefinition;
	}

}

package net.ralmevan.omasdk.omapresence.xml.rpid.descriptors;

/**
 * Descriptor for the RPID "unknown" relationship element; its content comes from EmptyDescriptor.
 */
public class RelationshipUnknownDescriptor extends net.ralmevan.omasdk.omapresence.xml.rpid.descriptors.EmptyDescriptor {
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private boolean _elementDefinition;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public RelationshipUnknownDescriptor() {
        super();
        // Extends without flattening, so the base descriptor's definition is reached through the
        // extension link.
        setExtendsWithoutFlatten(new net.ralmevan.omasdk.omapresence.xml.rpid.descriptors.EmptyDescriptor());
        _nsURI = "urn:ietf:params:xml:ns:pidf:rpid";
        _xmlName = "unknown";
        _elementDefinition = true;
    }

    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // Without a local identity, the base descriptor's identity is used.
        if (_identity == null) {
            return super.getIdentity();
        }
        return _identity;
    }

    @Override
    public Class getJavaClass() {
        return net.ralmevan.omasdk.omapresence.xml.rpid.RelationshipUnknown.class;
    }

    @Override
    public java.lang.String getNameSpacePrefix() {
        return _nsPrefix;
    }

    @Override
    public java.lang.String getNameSpaceURI() {
        return _nsURI;
    }

    @Override
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    @Override
    public java.lang.String getXMLName() {
        return _xmlName;
    }

    @Override
    public boolean isElementDefinition() {
        return _elementDefinition;
    }
}

package net.ralmevan.omasdk.omapresence.xml.rpid.descriptors;

/**
 * Descriptor for the RPID "note" element inside a relationship; its content model comes from
 * Note_tDescriptor.
 */
public class RelationshipNoteDescriptor extends net.ralmevan.omasdk.omapresence.xml.rpid.descriptors.Note_tDescriptor {
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private boolean _elementDefinition;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public RelationshipNoteDescriptor() {
        super();
        // Extends without flattening, so the base type's fields are inherited through the
        // extension link and not copied into this descriptor.
        setExtendsWithoutFlatten(new net.ralmevan.omasdk.omapresence.xml.rpid.descriptors.Note_tDescriptor());
        _nsURI = "urn:ietf:params:xml:ns:pidf:rpid";
        _xmlName = "note";
        _elementDefinition = true;
    }

    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // Without a local identity, the identity of the base note type is used.
        if (_identity == null) {
            return super.getIdentity();
        }
        return _identity;
    }

    @Override
    public Class getJavaClass() {
        return net.ralmevan.omasdk.omapresence.xml.rpid.RelationshipNote.class;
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

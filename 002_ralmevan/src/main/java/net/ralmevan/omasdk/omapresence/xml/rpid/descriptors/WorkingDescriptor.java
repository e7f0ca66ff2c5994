/*
 * Castor class descriptor mapping the Working class to the element named working in the RPID
 * namespace, flagged as an element definition. The constructor sets the XML name, namespace and
 * flag that the getters return. The prefix field stays null, and the access mode is reported as
 * null.
 */
package net.ralmevan.omasdk.omapresence.xml.rpid.descriptors;

import org.exolab.castor.xml.TypeValidator;

public class WorkingDescriptor extends EmptyDescriptor {
    private java.lang.String _nsPrefix;
    private java.lang.String _nsURI;
    private java.lang.String _xmlName;
    private boolean _elementDefinition;
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public WorkingDescriptor() {
        super();
        // An EmptyDescriptor instance is recorded as the parent descriptor, matching the class
        // this one extends.
        setExtendsWithoutFlatten(new EmptyDescriptor());
        _nsURI = "urn:ietf:params:xml:ns:pidf:rpid";
        _xmlName = "working";
        _elementDefinition = true;
    }

    public java.lang.Class getJavaClass() {
        return net.ralmevan.omasdk.omapresence.xml.rpid.Working.class;
    }

    public java.lang.String getNameSpacePrefix() {
        return _nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return _nsURI;
    }

    public TypeValidator getValidator() {
        return this;
    }

    public java.lang.String getXMLName() {
        return _xmlName;
    }

    public boolean isElementDefinition() {
        return _elementDefinition;
    }

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // Nothing here sets _identity, so this always defers to the superclass identity.
        return _identity == null ? super.getIdentity() : _identity;
    }
}

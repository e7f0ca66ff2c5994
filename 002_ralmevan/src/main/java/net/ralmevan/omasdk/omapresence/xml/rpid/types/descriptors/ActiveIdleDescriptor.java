/*
 * Castor class descriptor for the ActiveIdle type, named ActiveIdle in the RPID namespace and
 * flagged as not an element definition. Unlike the element descriptors, it extends
 * XMLClassDescriptorImpl directly. Its identity getter returns the _identity field as is, which
 * stays null because nothing assigns it, and the prefix is null in the same way.
 */
package net.ralmevan.omasdk.omapresence.xml.rpid.types.descriptors;

import org.exolab.castor.xml.TypeValidator;

public class ActiveIdleDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI = "urn:ietf:params:xml:ns:pidf:rpid";

    private java.lang.String _xmlName = "ActiveIdle";

    private boolean _elementDefinition = false;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public ActiveIdleDescriptor() {
        super();
    }

    public java.lang.Class getJavaClass() {
        return net.ralmevan.omasdk.omapresence.xml.rpid.types.ActiveIdle.class;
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
        return _identity;
    }

}

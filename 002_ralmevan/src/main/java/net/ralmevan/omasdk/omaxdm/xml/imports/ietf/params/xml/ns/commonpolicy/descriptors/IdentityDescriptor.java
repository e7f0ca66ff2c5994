package net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.descriptors;

/**
 * Class IdentityDescriptor.
 */
@SuppressWarnings("all")
public class IdentityDescriptor extends net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.descriptors.IdentityTypeDescriptor {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    /**
     * Field _nsPrefix
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName
     */
    private java.lang.String _xmlName;

    /**
     * Field _elementDefinition
     */
    private boolean _elementDefinition;


      //----------------/
     //- Constructors -/
    //----------------/

    public IdentityDescriptor() {
        // Links IdentityTypeDescriptor as the parent without flattening, so the _items field is
        // inherited rather than copied.
        super();
        setExtendsWithoutFlatten(new net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.descriptors.IdentityTypeDescriptor());
        // The namespace is required here because the parent type leaves _nsURI null.
        _nsURI = "urn:ietf:params:xml:ns:common-policy";
        // This is the element name "identity". The same local name is bound in
        // ConditionsTypeItemDescriptor, which creates objects of this class.
        _xmlName = "identity";
        _elementDefinition = true;
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Returning null means no access mode is specified.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // The local _identity is never assigned, so the parent's identity is always returned.
        return _identity == null 
            ? super.getIdentity()
            : _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override()
    public java.lang.Class getJavaClass(
    ) {
        // Must name Identity so that the element maps to the subclass, not to IdentityType.
        return net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.Identity.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        // Always null, since _nsPrefix is never assigned.
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpaceURI(
    ) {
        return _nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override()
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own validator.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override()
    public java.lang.String getXMLName(
    ) {
        return _xmlName;
    }

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    @Override()
    public boolean isElementDefinition(
    ) {
        return _elementDefinition;
    }

}

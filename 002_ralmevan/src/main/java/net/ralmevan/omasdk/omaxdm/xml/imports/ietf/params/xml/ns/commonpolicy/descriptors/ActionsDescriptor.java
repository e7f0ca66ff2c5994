package net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.descriptors;

/**
 * Class ActionsDescriptor.
 */
@SuppressWarnings("all")
public class ActionsDescriptor extends net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.descriptors.ExtensibleTypeDescriptor {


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

    public ActionsDescriptor() {
        // Registers ExtensibleTypeDescriptor as the parent descriptor without copying its field
        // descriptors into this class. The "any element" field is then inherited rather than
        // declared a second time here.
        super();
        setExtendsWithoutFlatten(new net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.descriptors.ExtensibleTypeDescriptor());
        // This class keeps its own private copies of the name fields, so the namespace and element
        // name are assigned here. The getters below read only these copies, never the parent's.
        _nsURI = "urn:ietf:params:xml:ns:common-policy";
        // This is the global element name "actions". It differs from the parent's type name
        // "extensibleType", and marshaling under the wrong one would produce a different tag.
        _xmlName = "actions";
        // The value is true because this descriptor stands for a global element rather than a
        // named type.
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
        // Returning null means no access mode is specified for this class.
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
        // The private _identity is never assigned in this class, so the call always falls through
        // to the parent's identity.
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
        // Descriptor lookup for Actions instances depends on this mapping to the Actions class.
        return net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.Actions.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        // _nsPrefix is never assigned, so the result is always null and no fixed prefix is
        // requested.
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
        // The descriptor acts as its own type validator.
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

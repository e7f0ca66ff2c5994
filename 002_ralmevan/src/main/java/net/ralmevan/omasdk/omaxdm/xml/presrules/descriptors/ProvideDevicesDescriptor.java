package net.ralmevan.omasdk.omaxdm.xml.presrules.descriptors;

/**
 * Class ProvideDevicesDescriptor.
 */
public class ProvideDevicesDescriptor extends net.ralmevan.omasdk.omaxdm.xml.presrules.descriptors.ProvideDevicePermissionDescriptor
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ProvideDevicesDescriptor() {
        // super() registers the inherited field descriptors before the element name is set below.
        super();
        // The base descriptor inherits fields without flattening, so its choice of all-devices or
        // sequences is validated as part of this type.
        setExtendsWithoutFlatten(new net.ralmevan.omasdk.omaxdm.xml.presrules.descriptors.ProvideDevicePermissionDescriptor());
        _nsURI = "urn:ietf:params:xml:ns:pres-rules";
        _xmlName = "provide-devices";
        // Unlike the base type, this is a global element, so it can be marshaled as a root named
        // provide-devices.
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
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Falls back to the base descriptor's identity when none is set here; both are unassigned,
        // so the result is null.
        return  (_identity == null) ? super.getIdentity() : _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass()
    {
        return net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevices.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix()
    {
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI()
    {
        // These fields shadow the base class's private fields, so the getters here must be
        // overridden to return the values set above.
        return _nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName()
    {
        return _xmlName;
    }

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    public boolean isElementDefinition()
    {
        return _elementDefinition;
    }

}

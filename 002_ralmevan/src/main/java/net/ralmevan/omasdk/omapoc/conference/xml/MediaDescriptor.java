package net.ralmevan.omasdk.omapoc.conference.xml;

/**
 * Castor class descriptor for the "media" element of the conference-info namespace; it reuses
 * MediaTypeDescriptor's fields and binds them to the Media class.
 */
public class MediaDescriptor extends net.ralmevan.omasdk.omapoc.conference.xml.MediaTypeDescriptor {


      //----------------/
     //- Class/Members -/
    //----------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private boolean elementDefinition;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public MediaDescriptor() {
        super();
        // Registers a fresh MediaTypeDescriptor as the parent without copying its fields into this
        // descriptor, so getExtends() returns it.
        setExtendsWithoutFlatten(new net.ralmevan.omasdk.omapoc.conference.xml.MediaTypeDescriptor());
        // Every element here shares this namespace URI; nsPrefix stays null, so no prefix is fixed
        // for marshaling.
        nsURI = "urn:ietf:params:xml:ns:conference-info";
        xmlName = "media";
        // True marks "media" as an element definition, so it can be the root element when
        // marshaled or unmarshaled.
        elementDefinition = true;
        
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extended descriptor
     */
    @Override
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return super.getExtends();
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // The identity field is never assigned here, so this always falls through to the parent
        // descriptor's identity.
        return (identity == null) ? super.getIdentity() : identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override()
    public java.lang.Class getJavaClass(
    ) {
        return net.ralmevan.omasdk.omapoc.conference.xml.Media.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override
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
    @Override
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    }

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    @Override
    public boolean isElementDefinition(
    ) {
        return elementDefinition;
    }

}

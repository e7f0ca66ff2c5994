package net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.descriptors;

/**
 * Class ExtensibleTypeDescriptor.
 */
@SuppressWarnings("all")
public class ExtensibleTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public ExtensibleTypeDescriptor() {
        // Describes the named type "extensibleType", whose only field is the open content list.
        // Other descriptors extend it, such as ActionsDescriptor.
        super();
        // Unlike conditionsType and identityType, this type sets its namespace itself.
        _nsURI = "urn:ietf:params:xml:ns:common-policy";
        _xmlName = "extensibleType";
        // The value is false because this is a named type, not an element.
        _elementDefinition = false;
        // The sequence compositor preserves the document order of the collected child elements.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler        handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _anyObject
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_anyObject", null, org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ExtensibleType target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ExtensibleType) object;
                return target.getAnyObject();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ExtensibleType target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ExtensibleType) object;
                    target.addAnyObject( (java.lang.Object) value);
                } catch (java.lang.Exception ex) {
                    // Cast or add failures surface as IllegalStateException carrying only the
                    // message text.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Clears all collected elements so the list can be repopulated.
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ExtensibleType target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ExtensibleType) object;
                    target.removeAllAnyObject();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Returning null leaves object creation to the unmarshaller, since the element types
            // are unknown.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMatches("*");
        // The field is multivalued, so each matched element is appended and none is replaced. Zero
        // matched elements is valid.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _anyObject
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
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
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Always null, since _identity is never assigned.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // Maps this descriptor to the ExtensibleType class.
        return net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ExtensibleType.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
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
    public boolean isElementDefinition(
    ) {
        return _elementDefinition;
    }

}

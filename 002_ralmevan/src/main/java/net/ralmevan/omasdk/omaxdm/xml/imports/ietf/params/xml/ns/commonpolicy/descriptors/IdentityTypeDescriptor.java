package net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.descriptors;

/**
 * Class IdentityTypeDescriptor.
 */
@SuppressWarnings("all")
public class IdentityTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public IdentityTypeDescriptor() {
        // Describes the named type "identityType" as a repeated list of items. No namespace is set
        // here; IdentityDescriptor supplies it.
        super();
        _xmlName = "identityType";
        // The value is false because this is a named type, not a global element.
        _elementDefinition = false;
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler        handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _items
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.IdentityTypeItem.class, "_items", null, org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.IdentityType target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.IdentityType) object;
                return target.getIdentityTypeItem();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.IdentityType target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.IdentityType) object;
                    target.addIdentityTypeItem( (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.IdentityTypeItem) value);
                } catch (java.lang.Exception ex) {
                    // Cast or add failures surface as IllegalStateException with the message text
                    // only.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Removes every item so the list can be rebuilt.
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.IdentityType target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.IdentityType) object;
                    target.removeAllIdentityTypeItem();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // A new item holder is created for each matched group of child content.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.IdentityTypeItem();
            }
        } );
        desc.setHandler(handler);
        // With the container flag set, no wrapper element is written or expected for the items.
        desc.setContainer(true);
        desc.setClassDescriptor(new net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.descriptors.IdentityTypeItemDescriptor());
        // The field is multivalued, so each setValue appends through addIdentityTypeItem.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _items
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
          // A minimum of 0 makes an empty identity element valid; no upper bound is set.
          fieldValidator.setMinOccurs(0);
        }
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
        // Maps this type descriptor to the IdentityType class.
        return net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.IdentityType.class;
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
        // Always null, since _nsURI is never assigned in this class.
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

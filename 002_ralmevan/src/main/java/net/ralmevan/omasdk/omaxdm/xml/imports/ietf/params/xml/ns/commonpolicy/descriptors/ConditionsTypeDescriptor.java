package net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.descriptors;

/**
 * Class ConditionsTypeDescriptor.
 */
@SuppressWarnings("all")
public class ConditionsTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public ConditionsTypeDescriptor() {
        // Describes the named type "conditionsType". No namespace is set here; only the element
        // descriptor that extends this one supplies it.
        super();
        // The type name, not an element name; it applies only when the schema type itself is
        // referenced.
        _xmlName = "conditionsType";
        // The value is false because this is a named complex type, not a global element.
        _elementDefinition = false;
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler        handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _items
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem.class, "_items", null, org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsType target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsType) object;
                return target.getConditionsTypeItem();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsType target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsType) object;
                    target.addConditionsTypeItem( (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem) value);
                } catch (java.lang.Exception ex) {
                    // Any failure during the cast or the add is rethrown as IllegalStateException
                    // carrying only the message text; the original cause is dropped.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Clears every collected item so the field can be repopulated from scratch.
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsType target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsType) object;
                    target.removeAllConditionsTypeItem();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Every matched child creates a fresh item holder for the choice inside it.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem();
            }
        } );
        desc.setHandler(handler);
        // With the container flag set, the items have no wrapper element of their own; their
        // contents appear directly under conditions.
        desc.setContainer(true);
        desc.setClassDescriptor(new net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.descriptors.ConditionsTypeItemDescriptor());
        // The field is multivalued, so each setValue appends through addConditionsTypeItem rather
        // than replacing the previous value.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _items
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
          // A minimum of 0 makes an empty conditions element valid; no maximum is set, so any
          // number of items is allowed.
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
        // Maps this type descriptor to the ConditionsType class.
        return net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsType.class;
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

/*
 * Castor XML descriptor for ConditionsTypeItem, the holder of one entry inside a conditions
 * element. The constructor registers four field descriptors in turn: identity, sphere, validity,
 * and a wildcard that matches any element. Each field gets an anonymous handler that casts the
 * target object to ConditionsTypeItem and calls its getter, setter or adder. The getter methods
 * below report the names and flags fixed in the constructor, which Castor consults when marshaling
 * and unmarshaling.
 */
package net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.descriptors;

/**
 * Class ConditionsTypeItemDescriptor.
 */
@SuppressWarnings("all")
public class ConditionsTypeItemDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public ConditionsTypeItemDescriptor() {
        super();
        _nsURI = "urn:ietf:params:xml:ns:common-policy";
        _xmlName = "conditionsType";
        // False marks this class as a named type rather than a global element, unlike the
        // descriptors that add setExtendsWithoutFlatten and set this flag to true.
        _elementDefinition = false;
        // Declares the fields as a choice group rather than a sequence, so an item is expected to
        // carry one of the alternatives registered below.
        setCompositorAsChoice();
        // These three locals are reused for each field in turn, so each descriptor must be given
        // its handler, added and given its validator before the next block reassigns them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler        handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _identity
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.Identity.class, "_identity", "identity", org.exolab.castor.xml.NodeType.Element);
        // The getValue cast is outside any try block, so passing an object that is not a
        // ConditionsTypeItem raises ClassCastException directly instead of IllegalStateException.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem) object;
                return target.getIdentity();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                // Any failure, including a value of the wrong type, is rethrown as
                // IllegalStateException carrying only ex.toString(), not the original exception as
                // a cause.
                try {
                    net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem) object;
                    target.setIdentity( (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.Identity) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Gives the unmarshaller an empty Identity to fill from the child element before
            // setValue stores it.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.Identity();
            }
        } );
        desc.setHandler(handler);
        // The element is matched only in the common-policy namespace, the same URI this descriptor
        // reports for its own type.
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:common-policy");
        // Single valued: setValue stores through setIdentity, which replaces the value instead of
        // appending it.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _identity
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds are set on this validator, unlike the _items field in
        // ConditionsTypeDescriptor, which calls setMinOccurs(0).
        desc.setValidator(fieldValidator);
        //-- _sphere
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.Sphere.class, "_sphere", "sphere", org.exolab.castor.xml.NodeType.Element);
        // Same cast-and-delegate pattern as the identity handler, routed to getSphere and
        // setSphere.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem) object;
                return target.getSphere();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem) object;
                    target.setSphere( (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.Sphere) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.Sphere();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:common-policy");
        // Like identity, a second sphere value goes through setSphere and replaces the first.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _sphere
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _validity
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.Validity.class, "_validity", "validity", org.exolab.castor.xml.NodeType.Element);
        // Same pattern again for validity; only the accessor names and the created type differ.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem) object;
                return target.getValidity();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem) object;
                    target.setValidity( (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.Validity) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.Validity();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:common-policy");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _validity
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _anyObject
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_anyObject", null, org.exolab.castor.xml.NodeType.Element);
        // Handler for the wildcard field; its descriptor has type Object and no XML name, so it is
        // not tied to one element.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem) object;
                return target.getAnyObject();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem) object;
                    // Appends instead of replacing, so every matched element is kept in order on
                    // the item.
                    target.addAnyObject( (java.lang.Object) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // This is the only handler in this class with resetValue; it clears the whole list
            // through removeAllAnyObject, wrapping any failure like setValue does.
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem target = (net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem) object;
                    target.removeAllAnyObject();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because the wildcard has no concrete Java type to instantiate,
                // unlike the three typed handlers above.
                return null;
            }
        } );
        desc.setHandler(handler);
        // The pattern "*" lets this descriptor match any element name, which makes it the
        // catch-all alternative of the choice.
        desc.setMatches("*");
        // Multivalued, so each matched element is passed to setValue and collected through
        // addAnyObject.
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
        // No access mode is declared for this class.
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
        // The private _identity descriptor field is never assigned in this class, so this returns
        // null; it is unrelated to the identity element field registered in the constructor.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // This is the class that every handler in the constructor casts its target object to.
        return net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.commonpolicy.ConditionsTypeItem.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // _nsPrefix is never assigned here, so no prefix is supplied and this returns null.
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
        // Returns the common-policy namespace URI assigned in the constructor.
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
        // The descriptor acts as its own type validator, so validation uses the field validators
        // attached in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        // Returns "conditionsType", the same name that ConditionsTypeDescriptor uses for its
        // containing type.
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
        // Always false for this class, since the constructor sets it once and nothing changes it
        // later.
        return _elementDefinition;
    }

}

package net.ralmevan.omasdk.omaxdm.xml.presrules.descriptors;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Class ProvideDevicePermissionSequenceItemDescriptor.
 */
public class ProvideDevicePermissionSequenceItemDescriptor extends XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI = "urn:ietf:params:xml:ns:pres-rules";

    /**
     * Left null so that the item has no element name of its own and its contents appear inline.
     */
    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ProvideDevicePermissionSequenceItemDescriptor() {
        super();
        _elementDefinition = false;
        // A sequence compositor means child order is significant when marshaling and validating.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _provideDevicePermissionSequenceChoice
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequenceChoice.class, "_provideDevicePermissionSequenceChoice", "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequenceItem target = (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequenceItem) object;
                return target.getProvideDevicePermissionSequenceChoice();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequenceItem target = (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequenceItem) object;
                    target.setProvideDevicePermissionSequenceChoice( (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequenceChoice) value);
                } catch (Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequenceChoice();
            }
        } );
        desc.setHandler(handler);
        // The choice is flattened into the item, so its selected element appears directly in the
        // output.
        desc.setContainer( true );
        desc.setClassDescriptor(new net.ralmevan.omasdk.omaxdm.xml.presrules.descriptors.ProvideDevicePermissionSequenceChoiceDescriptor());
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pres-rules");
        // Each item must carry exactly one choice; this goes with minOccurs 1 below.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _provideDevicePermissionSequenceChoice
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // An item holding no choice value fails validation.
            fieldValidator.setMinOccurs(1);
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
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass()
    {
        return net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequenceItem.class;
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

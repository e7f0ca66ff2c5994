package net.ralmevan.omasdk.omaxdm.xml.presrules.descriptors;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Class ProvideDevicePermissionSequenceDescriptor.
 */
public class ProvideDevicePermissionSequenceDescriptor extends XMLClassDescriptorImpl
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

    public ProvideDevicePermissionSequenceDescriptor() {
        super();
        // Null name and namespace mark this as an anonymous group that is never written as an
        // element itself.
        _nsURI = null;
        _xmlName = null;
        _elementDefinition = false;
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _items
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequenceItem.class, "_items", null, org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequence target = (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequence) object;
                return target.getProvideDevicePermissionSequenceItem();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequence target = (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequence) object;
                    // Items are appended in document order, and that order is kept when
                    // marshaling.
                    target.addProvideDevicePermissionSequenceItem( (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequenceItem) value);
                } catch (Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Clears every item so the list can be rebuilt when a value is reset.
            public void resetValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequence target = (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequence) object;
                    target.removeAllProvideDevicePermissionSequenceItem();
                } catch (Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequenceItem();
            }
        } );
        desc.setHandler(handler);
        // As a container, the items are written flat inside the enclosing element with no wrapper.
        desc.setContainer( true );
        // The item descriptor sets the sequence ordering that each item follows.
        desc.setClassDescriptor(new net.ralmevan.omasdk.omaxdm.xml.presrules.descriptors.ProvideDevicePermissionSequenceItemDescriptor());
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _items
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Zero items is valid, so an empty sequence group is accepted.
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
        return net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequence.class;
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
        // Validation covers only the _items field and its minOccurs of 0.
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

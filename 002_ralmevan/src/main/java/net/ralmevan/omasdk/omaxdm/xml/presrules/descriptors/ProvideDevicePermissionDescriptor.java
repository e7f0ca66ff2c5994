/*
 * Tells the Castor XML framework how to map ProvideDevicePermission objects to and from elements
 * in the pres-rules namespace. The constructor registers two field descriptors under a choice
 * compositor: one for a single required all-devices element, and one for a list of
 * ProvideDevicePermissionSequence objects. Each field has an anonymous handler that reads and
 * writes the target object through its accessors. The sequence field is a container: its contents
 * are described by ProvideDevicePermissionSequenceDescriptor rather than by an element name of its
 * own. ProvideDevicesDescriptor extends this class and reuses these fields under the element name
 * provide-devices.
 */
package net.ralmevan.omasdk.omaxdm.xml.presrules.descriptors;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Class ProvideDevicePermissionDescriptor.
 */
public class ProvideDevicePermissionDescriptor extends XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _elementDefinition;

    /**
     * Never assigned, so getNameSpacePrefix returns null and no prefix is fixed here.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI = "urn:ietf:params:xml:ns:pres-rules";

    /**
     * Returned by getXMLName; ProvideDevicesDescriptor shadows it with its own provide-devices
     * name.
     */
    private java.lang.String _xmlName = "provideDevicePermission";

    /**
     * Never assigned, so getIdentity reports no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ProvideDevicePermissionDescriptor() {
        super();
        // False because this describes a type rather than a global element; the subclass sets its
        // own flag to true.
        _elementDefinition = false;
        // Marks the fields below as alternatives in a choice rather than an ordered sequence.
        setCompositorAsChoice();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _allDevices
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.ralmevan.omasdk.omaxdm.xml.presrules.AllDevices.class, "_allDevices", "all-devices", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                // A cast failure here propagates as ClassCastException, since getValue has no
                // catch.
                net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermission target = (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermission) object;
                return target.getAllDevices();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                // Any failure, including a bad cast of object or value, is rethrown as
                // IllegalStateException carrying only the original exception's text.
                try {
                    net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermission target = (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermission) object;
                    target.setAllDevices( (net.ralmevan.omasdk.omaxdm.xml.presrules.AllDevices) value);
                } catch (Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Gives the unmarshaller an empty AllDevices to fill from the all-devices element.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new net.ralmevan.omasdk.omaxdm.xml.presrules.AllDevices();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pres-rules");
        // Together with minOccurs 1 below, this makes all-devices mandatory for this field.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _allDevices
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
        //-- _provideDevicePermissionSequenceList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequence.class, "_provideDevicePermissionSequenceList", "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermission target = (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermission) object;
                return target.getProvideDevicePermissionSequence();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermission target = (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermission) object;
                    // Appends rather than replaces, so each unmarshalled sequence object adds one
                    // entry to the list.
                    target.addProvideDevicePermissionSequence( (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequence) value);
                } catch (Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Clears the whole list through removeAllProvideDevicePermissionSequence, which the
            // framework can call before repopulating it.
            public void resetValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermission target = (net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermission) object;
                    target.removeAllProvideDevicePermissionSequence();
                } catch (Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermissionSequence();
            }
        } );
        desc.setHandler(handler);
        // As a container, this field has no element of its own; its children are read and written
        // through the class descriptor set on the next line.
        desc.setContainer( true );
        desc.setClassDescriptor(new net.ralmevan.omasdk.omaxdm.xml.presrules.descriptors.ProvideDevicePermissionSequenceDescriptor());
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pres-rules");
        // Multivalued, so getValue returns the whole list and setValue is called once per item.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _provideDevicePermissionSequenceList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Zero minimum, so the list may be empty.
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
        // Null means this descriptor specifies no access mode.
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
        // Always null here because _identity is never set; ProvideDevicesDescriptor falls back to
        // this method when its own identity is null.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass()
    {
        // Tells Castor which class to instantiate and to match when marshalling.
        return net.ralmevan.omasdk.omaxdm.xml.presrules.ProvideDevicePermission.class;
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
        // The descriptor itself serves as the type validator, which it can do because
        // XMLClassDescriptorImpl implements TypeValidator.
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
        // Returns false as set in the constructor.
        return _elementDefinition;
    }

}

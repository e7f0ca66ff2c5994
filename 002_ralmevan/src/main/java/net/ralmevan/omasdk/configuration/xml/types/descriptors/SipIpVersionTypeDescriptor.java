package net.ralmevan.omasdk.configuration.xml.types.descriptors;

import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Castor descriptor that maps SipIpVersionType to its XML type name and namespace. It adds no
 * field descriptors.
 */
public class SipIpVersionTypeDescriptor
 extends XMLClassDescriptorImpl
 { 
 
//--------------------------/
 //- Class/Member Variables -/
 //--------------------------/
 
 /**
 * Field _elementDefinition.
 */
 private boolean _elementDefinition;
 /**
 * Field _nsPrefix.
 */
 private String _nsPrefix;
 /**
 * Field _nsURI.
 */
 private String _nsURI;
 /**
 * Field _xmlName.
 */
 private String _xmlName;
 /**
 * Field _identity.
 */
 private XMLFieldDescriptor _identity;
 
 
//----------------/
 //- Constructors -/
 //----------------/
 
 public SipIpVersionTypeDescriptor() {
 super();
 // This namespace is shared with the other descriptors in this package, so the value must stay
 // aligned with theirs.
 _nsURI = "net.ralmevan.omapocsdk.conf";
 _xmlName = "SipIpVersionType";
 // False because this describes a named schema type rather than a global element.
 _elementDefinition = false;

 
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
 // Null leaves the access mode to Castor's default handling.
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
 return net.ralmevan.omasdk.configuration.xml.types.SipIpVersionType.class;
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
 // Validation uses the inherited XMLClassDescriptorImpl behavior through this instance.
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

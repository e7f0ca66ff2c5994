package net.ralmevan.omasdk.configuration.xml.types.descriptors;

import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Castor descriptor that maps ProxyTransportProtocolType to its XML type name and namespace. No
 * field descriptors are added, so only the type itself is described.
 */
public class ProxyTransportProtocolTypeDescriptor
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
 
 public ProxyTransportProtocolTypeDescriptor() {
 super();
 // This URI must match the one used by the other descriptors in this package, or marshaled
 // documents will mix namespaces.
 _nsURI = "net.ralmevan.omapocsdk.conf";
 _xmlName = "ProxyTransportProtocolType";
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
 // Changing this class requires the XML name in the constructor to change with it.
 return net.ralmevan.omasdk.configuration.xml.types.ProxyTransportProtocolType.class;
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

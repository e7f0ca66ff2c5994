package net.ralmevan.omasdk.configuration.xml.types.descriptors;

import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Castor descriptor that maps PocCallAcceptanceType to its XML type name and namespace. It
 * declares no fields, so no attributes or child elements are described here.
 */
public class PocCallAcceptanceTypeDescriptor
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
 
 public PocCallAcceptanceTypeDescriptor() {
 super();
 // Every descriptor in this package uses this same namespace URI, so a change here must be made in
 // all of them or marshaled documents will mix namespaces.
 _nsURI = "net.ralmevan.omapocsdk.conf";
 _xmlName = "PocCallAcceptanceType";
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
 // Returning null leaves the access mode to Castor's default handling.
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
 return net.ralmevan.omasdk.configuration.xml.types.PocCallAcceptanceType.class;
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
 // The descriptor serves as its own validator, so validation follows the inherited
 // XMLClassDescriptorImpl rules.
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

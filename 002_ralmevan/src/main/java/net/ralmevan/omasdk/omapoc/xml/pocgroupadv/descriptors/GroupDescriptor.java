/*
 * Castor class descriptor mapping Group to the element named "group" in the same namespace as the
 * group advertisement, built on GroupTypeDescriptor for the content Group inherits. Values are set
 * once in the constructor and only read afterwards.
 */
package net.ralmevan.omasdk.omapoc.xml.pocgroupadv.descriptors;

public class GroupDescriptor extends GroupTypeDescriptor {


    private String _nsPrefix;

    private String _nsURI;

    private String _xmlName;

    private boolean _elementDefinition;


    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public GroupDescriptor() {
        super();
        // Records a fresh GroupTypeDescriptor as the type this descriptor extends.
        setExtendsWithoutFlatten(new GroupTypeDescriptor());
        _nsURI = "urn:oma:xml:poc:group-advertisement";
        _xmlName = "group";
        _elementDefinition = true;

    }

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // With _identity never set here, the superclass identity is returned.
        return _identity == null ? super.getIdentity() : _identity;
    }

    public Class getJavaClass() {
        return net.ralmevan.omasdk.omapoc.xml.pocgroupadv.Group.class;
    }

    public String getNameSpacePrefix() {
        return _nsPrefix;
    }

    public String getNameSpaceURI() {
        return _nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public String getXMLName() {
        return _xmlName;
    }

    public boolean isElementDefinition() {
        return _elementDefinition;
    }

}

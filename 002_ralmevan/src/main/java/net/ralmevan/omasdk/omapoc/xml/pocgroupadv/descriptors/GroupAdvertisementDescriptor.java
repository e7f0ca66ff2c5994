/*
 * Castor class descriptor that maps GroupAdvertisement to the element named "group-advertisement",
 * reusing AdvertisementTypeDescriptor for the inherited content. The constructor fixes namespace,
 * name and element flag, and the getters only return them.
 */
package net.ralmevan.omasdk.omapoc.xml.pocgroupadv.descriptors;

public class GroupAdvertisementDescriptor extends AdvertisementTypeDescriptor {


    private String _nsPrefix;

    private String _nsURI;

    private String _xmlName;

    private boolean _elementDefinition;


    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public GroupAdvertisementDescriptor() {
        super();
        // Records a fresh AdvertisementTypeDescriptor as the type this descriptor extends.
        setExtendsWithoutFlatten(new AdvertisementTypeDescriptor());
        _nsURI = "urn:oma:xml:poc:group-advertisement";
        _xmlName = "group-advertisement";
        _elementDefinition = true;

    }

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // _identity is never assigned in this class, so this returns the superclass identity.
        return _identity == null ? super.getIdentity() : _identity;
    }

    public Class getJavaClass() {
        return net.ralmevan.omasdk.omapoc.xml.pocgroupadv.GroupAdvertisement.class;
    }

    public String getNameSpacePrefix() {
        return _nsPrefix;
    }

    public String getNameSpaceURI() {
        return _nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor serves as its own TypeValidator.
        return this;
    }

    public String getXMLName() {
        return _xmlName;
    }

    public boolean isElementDefinition() {
        return _elementDefinition;
    }

}

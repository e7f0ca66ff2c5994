/*
 * Adds no state to AdvertisementType; it is the class GroupAdvertisementDescriptor binds to the
 * element named "group-advertisement" in its namespace. Its methods repeat the parent's validation
 * and XML conversion so Castor works with this class.
 */
package net.ralmevan.omasdk.omapoc.xml.pocgroupadv;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class GroupAdvertisement extends AdvertisementType implements java.io.Serializable {

    public GroupAdvertisement() {
        super();
    }

    /**
     * Method isValid.
     *
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Other exceptions from validate are not caught.
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    /**
     * Method unmarshal.
     *
     * @param reader
     * @return the unmarshaled
     * net.ralmevan.omasdk.omapoc.xml.pocgroupadv.AdvertisementType
     */
    public static net.ralmevan.omasdk.omapoc.xml.pocgroupadv.AdvertisementType unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a GroupAdvertisement from the reader and returns it under the parent's
        // static type, so a caller needing the subclass must downcast. This static method hides
        // AdvertisementType.unmarshal instead of overriding it; calling it through
        // AdvertisementType would build the parent class instead.
        return (net.ralmevan.omasdk.omapoc.xml.pocgroupadv.AdvertisementType) Unmarshaller.unmarshal(net.ralmevan.omasdk.omapoc.xml.pocgroupadv.GroupAdvertisement.class, reader);
    }

    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}

/*
 * Gives the GroupType content model its own class, which GroupDescriptor maps to the element named
 * "group". It adds no state and only redeclares validation and XML conversion so they run with
 * this class.
 */
package net.ralmevan.omasdk.omapoc.xml.pocgroupadv;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class Group extends GroupType implements java.io.Serializable {

    public Group() {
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
            // Only ValidationException becomes false; other exceptions propagate.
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
     * net.ralmevan.omasdk.omapoc.xml.pocgroupadv.GroupType
     */
    public static net.ralmevan.omasdk.omapoc.xml.pocgroupadv.GroupType unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a Group, but the declared return type is GroupType, so callers that need
        // Group must downcast. Being static, this hides GroupType.unmarshal rather than overriding
        // it, so the class named in the call decides which type is built.
        return (net.ralmevan.omasdk.omapoc.xml.pocgroupadv.GroupType) Unmarshaller.unmarshal(net.ralmevan.omasdk.omapoc.xml.pocgroupadv.Group.class, reader);
    }

    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}

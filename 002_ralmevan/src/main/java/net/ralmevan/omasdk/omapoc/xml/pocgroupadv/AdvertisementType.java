/*
 * Holds an advertisement made of an optional note string and an ordered list of Group entries, and
 * converts itself to and from XML through Castor. The group list is a raw Vector created in the
 * constructor and never replaced, so every accessor works on that one instance and casts elements
 * back to Group on read. Indexed get and set check the range themselves and build a message, while
 * indexed add and remove rely on Vector's own bounds checks. validate hands the object to Castor's
 * Validator; marshal and unmarshal delegate to Castor's static Marshaller and Unmarshaller.
 */
package net.ralmevan.omasdk.omapoc.xml.pocgroupadv;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class AdvertisementType implements java.io.Serializable {

    //------------------/
    //- Class/Member Variables -/
    //------------------/
    private String _note;

    //----------------/
    //- Vector Group -/
    //----------------/
    private java.util.Vector _groupList;

    /**
     * The vector exists from construction on, so no list method checks it for null.
     */
    public AdvertisementType() {
        super();
        _groupList = new Vector();
    }

    //-----------/
    //- Methods -/
    //-----------/
    public void addGroup(Group vGroup)
            throws IndexOutOfBoundsException {
        _groupList.addElement(vGroup);
    }

    public void addGroup(int index, Group vGroup)
            throws IndexOutOfBoundsException {
        // Vector accepts 0 through size here, where size appends; any other index throws
        // ArrayIndexOutOfBoundsException, a subclass of the declared exception.
        _groupList.add(index, vGroup);
    }

    public java.util.Enumeration enumerateGroup() {
        return _groupList.elements();
    }

    public Group getGroup(int index)
            throws IndexOutOfBoundsException {

        // Example: with three groups, index 3 fails with a message ending "not in range [0..2]";
        // on an empty list the range reads [0..-1].
        if ((index < 0) || (index >= _groupList.size())) {
            throw new IndexOutOfBoundsException(new StringBuilder("getGroup: Index value '").append( index ).append("' not in range [0..").append( _groupList.size() - 1 ).append("]").toString());
        }

        return (Group) _groupList.get(index);
    }

    public Group[] getGroup() {
        // The zero-length array only fixes the runtime type; toArray allocates a new array of the
        // list's size, so reordering it leaves the list alone, though the Group objects are
        // shared.
        Group[] array = new Group[0];
        return (Group[]) _groupList.toArray(array);
    }

    public int getGroupCount() {
        return _groupList.size();
    }

    public String getNote() {
        return this._note;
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
            // Only ValidationException becomes false; any other exception from validate still
            // propagates.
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

    public void removeAllGroup() {
        _groupList.clear();
    }

    public boolean removeGroup(Group vGroup) {
        // Vector compares with vGroup's equals and removes only the first match; neither Group nor
        // GroupType overrides equals, so only the same instance matches, and false means it was
        // absent.
        boolean removed = _groupList.remove(vGroup);
        return removed;
    }

    public Group removeGroupAt(int index) {
        // A bad index here surfaces Vector's ArrayIndexOutOfBoundsException, without the range
        // message getGroup builds.
        Object obj = _groupList.remove(index);
        return (Group) obj;
    }

    public void setGroup(int index, Group vGroup)
            throws IndexOutOfBoundsException {
        // Only replaces an existing slot; an index equal to the size is rejected, so appending
        // needs addGroup.
        if ((index < 0) || (index >= _groupList.size())) {
            throw new IndexOutOfBoundsException(new StringBuilder("setGroup: Index value '").append( index ).append("' not in range [0..").append( _groupList.size() - 1 ).append("]").toString());
        }

        _groupList.set(index, vGroup);
    }

    public void setGroup(Group[] vGroupArray) {
        //-- copy array
        _groupList.clear();

        // The list is cleared before the array is read, so a null array throws
        // NullPointerException after the old groups are gone; null elements are copied in as
        // given.
        for (int i = 0; i < vGroupArray.length; i++) {
            _groupList.add(vGroupArray[i]);
        }
    }

    public void setNote(String note) {
        this._note = note;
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
        // Castor creates an AdvertisementType and fills it from the reader; parse and content
        // errors arrive as MarshalException or ValidationException.
        return (net.ralmevan.omasdk.omapoc.xml.pocgroupadv.AdvertisementType) Unmarshaller.unmarshal(net.ralmevan.omasdk.omapoc.xml.pocgroupadv.AdvertisementType.class, reader);
    }

    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}

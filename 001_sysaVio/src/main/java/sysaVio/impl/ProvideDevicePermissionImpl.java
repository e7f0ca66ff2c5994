/*
 * Binds a complex XML element of the pres-rules namespace to typed Java accessors over the
 * XmlBeans store behind it. It has one all-devices child and three repeating children: deviceID,
 * occurrence-id and class. Each repeating child can be read or written as a String, or as an XML
 * value: XmlAnyURI for deviceID and XmlToken for the other two. Every accessor takes the store's
 * monitor, calls check_orphaned, and then finds, counts, inserts or removes children by QName
 * through get_store(). The list views hold no data of their own: each of their operations calls
 * back into the indexed get, set, insert, remove and size methods, so every read goes to the
 * store.
 */
package sysaVio.impl;

import sysaVio.ProvideDevicePermission;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Implementation of the ProvideDevicePermission type (@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvideDevicePermissionImpl extends XmlComplexContentImpl implements ProvideDevicePermission {
    /**
     * Qualified names of the four child elements. Every store call below picks children by one of
     * these, so a changed namespace or local part would make lookups find nothing and make writes
     * create differently named children.
     */
    private static final QName ALLDEVICES$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "all-devices");
    private static final QName DEVICEID$2 = new QName("urn:ietf:params:xml:ns:pres-rules", "deviceID");
    private static final QName OCCURRENCEID$4 = new QName("urn:ietf:params:xml:ns:pres-rules", "occurrence-id");
    /**
     * Names the element "class"; the Java members refer to it as Class1.
     */
    private static final QName CLASS1$6 = new QName("urn:ietf:params:xml:ns:pres-rules", "class");

    /**
     * Passes the schema type to XmlComplexContentImpl, which records it as the type of this value.
     */
    public ProvideDevicePermissionImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "all-devices" element
     */
    public AllDevices getAllDevices() {
        // Locking the monitor keeps this read from interleaving with writes to the same store, and
        // check_orphaned stops the call if this object has been detached from its document.
        synchronized (monitor()) {
            check_orphaned();
            AllDevices target = null;
            // Only the first all-devices child is looked at; find_element_user gives null when
            // there is none, and the caller gets that null back.
            target = (AllDevices) get_store().find_element_user(ALLDEVICES$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "all-devices" element
     */
    public boolean isSetAllDevices() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts the all-devices children: true for one or more, false for none.
            return get_store().count_elements(ALLDEVICES$0) != 0;
        }
    }

    /**
     * Sets the "all-devices" element
     */
    public void setAllDevices(AllDevices allDevices) {
        synchronized (monitor()) {
            check_orphaned();
            AllDevices target = null;
            // An existing first child is reused, so repeated calls overwrite it instead of adding
            // siblings; only when none exists is a new child appended.
            target = (AllDevices) get_store().find_element_user(ALLDEVICES$0, 0);
            if (target == null) {
                target = (AllDevices) get_store().add_element_user(ALLDEVICES$0);
            }
            // set copies the content of the given value into the stored child; the argument object
            // itself is not placed in the tree.
            target.set(allDevices);
        }
    }

    /**
     * Appends and returns a new empty "all-devices" element
     */
    public AllDevices addNewAllDevices() {
        synchronized (monitor()) {
            check_orphaned();
            AllDevices target = null;
            // Appends without looking for an existing child, so calling this when one is present
            // gives a second all-devices element. The returned object sits in the tree and can be
            // filled in place.
            target = (AllDevices) get_store().add_element_user(ALLDEVICES$0);
            return target;
        }
    }

    /**
     * Unsets the "all-devices" element
     */
    public void unsetAllDevices() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first all-devices child; any later ones stay.
            get_store().remove_element(ALLDEVICES$0, 0);
        }
    }

    /**
     * Gets a List of "deviceID" elements
     */
    public List<String> getDeviceIDList() {
        synchronized (monitor()) {
            check_orphaned();
            // Live view with no cached state: each method goes through the indexed accessors of
            // the outer object. AbstractList builds add(E), iteration, contains and the rest on
            // top of these five methods.
            final class DeviceIDList extends AbstractList<String> {
                public String get(int i) {
                    return getDeviceIDArray(i);
                }

                /**
                 * The old value is read first so it can be returned as List.set requires; an index
                 * with no element throws here, before anything is written.
                 */
                public String set(int i, String o) {
                    String old = getDeviceIDArray(i);
                    setDeviceIDArray(i, o);
                    return old;
                }

                /**
                 * AbstractList.add(E) calls this with i equal to size(), so appending through the
                 * list inserts after the last deviceID.
                 */
                public void add(int i, String o) {
                    insertDeviceID(i, o);
                }

                /**
                 * The value is captured before removal, because the store cannot be asked for it
                 * afterwards.
                 */
                public String remove(int i) {
                    String old = getDeviceIDArray(i);
                    removeDeviceID(i);
                    return old;
                }

                /**
                 * Counts the children on every call, so the size follows changes made through any
                 * other method of this object.
                 */
                public int size() {
                    return sizeOfDeviceIDArray();
                }
            }
            return new DeviceIDList();
        }
    }

    /**
     * Gets array of all "deviceID" elements
     */
    public String[] getDeviceIDArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Gathers every deviceID child in document order and then reads their text one by one.
            // For example, three children give an array indexed 0 to 2, and no children give a
            // zero-length array.
            List<SimpleValue> targetList = new ArrayList<SimpleValue>();
            get_store().find_all_element_users(DEVICEID$2, targetList);
            String[] result = new String[targetList.size()];
            int i = 0, len = targetList.size();
            for (; i < len; i++)
                result[i] = targetList.get(i).getStringValue();
            return result;
        }
    }

    /**
     * Gets ith "deviceID" element
     */
    public String getDeviceIDArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // null means there are fewer than i+1 deviceID children. With two children, i = 2
            // finds nothing and the branch below throws IndexOutOfBoundsException.
            target = (SimpleValue) get_store().find_element_user(DEVICEID$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets a List of "deviceID" elements
     */
    public List<XmlAnyURI> xgetDeviceIDList() {
        synchronized (monitor()) {
            check_orphaned();
            // Same live-view pattern as getDeviceIDList, but get hands out the stored XmlAnyURI
            // objects themselves, so changing a returned element changes the document.
            final class DeviceIDList extends AbstractList<XmlAnyURI> {
                public XmlAnyURI get(int i) {
                    return xgetDeviceIDArray(i);
                }

                public XmlAnyURI set(int i, XmlAnyURI o) {
                    XmlAnyURI old = xgetDeviceIDArray(i);
                    xsetDeviceIDArray(i, o);
                    return old;
                }

                public void add(int i, XmlAnyURI o) {
                    // Creates an empty child at position i first, then copies o's content into it;
                    // o itself stays outside the tree.
                    insertNewDeviceID(i).set(o);
                }

                public XmlAnyURI remove(int i) {
                    // The stored object is fetched before removal so it can be returned.
                    XmlAnyURI old = xgetDeviceIDArray(i);
                    removeDeviceID(i);
                    return old;
                }

                public int size() {
                    return sizeOfDeviceIDArray();
                }
            }
            return new DeviceIDList();
        }
    }

    /**
     * Gets array of all "deviceID" elements
     */
    public XmlAnyURI[] xgetDeviceIDArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<XmlAnyURI> targetList = new ArrayList<XmlAnyURI>();
            // Collects the stored XmlAnyURI children in document order.
            get_store().find_all_element_users(DEVICEID$2, targetList);
            XmlAnyURI[] result = new XmlAnyURI[targetList.size()];
            // toArray fills the presized array directly; its entries are the stored children
            // themselves, not copies.
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "deviceID" element
     */
    public XmlAnyURI xgetDeviceIDArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            // A missing ith child is reported as IndexOutOfBoundsException, the same as the String
            // getter.
            target = (XmlAnyURI) get_store().find_element_user(DEVICEID$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "deviceID" element
     */
    public int sizeOfDeviceIDArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Returns the current count; the list views use it as their size.
            return get_store().count_elements(DEVICEID$2);
        }
    }

    /**
     * Sets array of all "deviceID" element
     */
    public void setDeviceIDArray(String[] deviceIDArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Hands the whole array, together with the element name, to the base-class
            // arraySetterHelper, which rewrites the run of deviceID children to match it.
            arraySetterHelper(deviceIDArray, DEVICEID$2);
        }
    }

    /**
     * Sets ith "deviceID" element
     */
    public void setDeviceIDArray(int i, String deviceID) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Only an existing child can be overwritten. Setting at i equal to the current count
            // throws instead of appending; insertDeviceID or addDeviceID must be used to grow the
            // run.
            target = (SimpleValue) get_store().find_element_user(DEVICEID$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Replaces the text content; the child keeps its position.
            target.setStringValue(deviceID);
        }
    }

    /**
     * Sets (as xml) array of all "deviceID" element
     */
    public void xsetDeviceIDArray(XmlAnyURI[] deviceIDArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Same whole-run rewrite as the String version, but with XML values.
            arraySetterHelper(deviceIDArray, DEVICEID$2);
        }
    }

    /**
     * Sets (as xml) ith "deviceID" element
     */
    public void xsetDeviceIDArray(int i, XmlAnyURI deviceID) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            // The lookup and bounds rule are the same as in setDeviceIDArray(int, String).
            target = (XmlAnyURI) get_store().find_element_user(DEVICEID$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the given value's content into the existing child rather than putting the
            // argument object in the tree.
            target.set(deviceID);
        }
    }

    /**
     * Inserts the value as the ith "deviceID" element
     */
    public void insertDeviceID(int i, String deviceID) {
        synchronized (monitor()) {
            check_orphaned();
            // insert_element_user puts the new child at position i and moves existing children
            // from i onward up by one. For example, inserting at 0 into [a, b] gives [new, a, b],
            // and then the text is written into new.
            SimpleValue target = (SimpleValue) get_store().insert_element_user(DEVICEID$2, i);
            target.setStringValue(deviceID);
        }
    }

    /**
     * Appends the value as the last "deviceID" element
     */
    public void addDeviceID(String deviceID) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The new child goes after the existing deviceID children, and then the text is
            // written into it.
            target = (SimpleValue) get_store().add_element_user(DEVICEID$2);
            target.setStringValue(deviceID);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "deviceID" element
     */
    public XmlAnyURI insertNewDeviceID(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            // Returns the new empty child so the caller can fill it; it has no content until then.
            target = (XmlAnyURI) get_store().insert_element_user(DEVICEID$2, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "deviceID" element
     */
    public XmlAnyURI addNewDeviceID() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            // Appends an empty child after the last deviceID and returns it for the caller to
            // fill.
            target = (XmlAnyURI) get_store().add_element_user(DEVICEID$2);
            return target;
        }
    }

    /**
     * Removes the ith "deviceID" element
     */
    public void removeDeviceID(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later children move down one index. For example, removing index 0 of [a, b, c]
            // leaves [b, c] with b now at 0, so removing by ascending index inside a loop skips
            // elements.
            get_store().remove_element(DEVICEID$2, i);
        }
    }

    /**
     * Gets a List of "occurrence-id" elements
     */
    public List<String> getOccurrenceIdList() {
        synchronized (monitor()) {
            check_orphaned();
            // Live String view over the occurrence-id children, built like the deviceID list. The
            // list object holds nothing, and every call reads or writes the store.
            final class OccurrenceIdList extends AbstractList<String> {
                public String get(int i) {
                    return getOccurrenceIdArray(i);
                }

                public String set(int i, String o) {
                    // The previous value is read first so List.set can return it; a missing index
                    // throws before any write.
                    String old = getOccurrenceIdArray(i);
                    setOccurrenceIdArray(i, o);
                    return old;
                }

                public void add(int i, String o) {
                    // AbstractList.add(E) passes size() as i, so list appends land after the last
                    // occurrence-id.
                    insertOccurrenceId(i, o);
                }

                public String remove(int i) {
                    // The value is read before removal, because it cannot be fetched once the
                    // child is gone.
                    String old = getOccurrenceIdArray(i);
                    removeOccurrenceId(i);
                    return old;
                }

                public int size() {
                    return sizeOfOccurrenceIdArray();
                }
            }
            return new OccurrenceIdList();
        }
    }

    /**
     * Gets array of all "occurrence-id" elements
     */
    public String[] getOccurrenceIdArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<SimpleValue>();
            // Collects the occurrence-id children in document order; with none, the loop does not
            // run and an empty array is returned.
            get_store().find_all_element_users(OCCURRENCEID$4, targetList);
            String[] result = new String[targetList.size()];
            int i = 0, len = targetList.size();
            for (; i < len; i++)
                result[i] = targetList.get(i).getStringValue();
            return result;
        }
    }

    /**
     * Gets ith "occurrence-id" element
     */
    public String getOccurrenceIdArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Fewer than i+1 occurrence-id children gives null here, which is reported as
            // IndexOutOfBoundsException.
            target = (SimpleValue) get_store().find_element_user(OCCURRENCEID$4, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets a List of "occurrence-id" elements
     */
    public List<XmlToken> xgetOccurrenceIdList() {
        synchronized (monitor()) {
            check_orphaned();
            // XmlToken view: get returns the stored token objects, while add copies the given
            // token into a freshly inserted child.
            final class OccurrenceIdList extends AbstractList<XmlToken> {
                public XmlToken get(int i) {
                    return xgetOccurrenceIdArray(i);
                }

                public XmlToken set(int i, XmlToken o) {
                    XmlToken old = xgetOccurrenceIdArray(i);
                    xsetOccurrenceIdArray(i, o);
                    return old;
                }

                public void add(int i, XmlToken o) {
                    // Inserts an empty child at i, then copies o's content into it.
                    insertNewOccurrenceId(i).set(o);
                }

                public XmlToken remove(int i) {
                    // The stored token is fetched before removal so it can be returned.
                    XmlToken old = xgetOccurrenceIdArray(i);
                    removeOccurrenceId(i);
                    return old;
                }

                public int size() {
                    return sizeOfOccurrenceIdArray();
                }
            }
            return new OccurrenceIdList();
        }
    }

    /**
     * Gets array of all "occurrence-id" elements
     */
    public XmlToken[] xgetOccurrenceIdArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<XmlToken> targetList = new ArrayList<XmlToken>();
            get_store().find_all_element_users(OCCURRENCEID$4, targetList);
            XmlToken[] result = new XmlToken[targetList.size()];
            // Fills the presized array in document order with the stored tokens themselves.
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "occurrence-id" element
     */
    public XmlToken xgetOccurrenceIdArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            target = (XmlToken) get_store().find_element_user(OCCURRENCEID$4, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "occurrence-id" element
     */
    public int sizeOfOccurrenceIdArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The current count of occurrence-id children, recounted on every call.
            return get_store().count_elements(OCCURRENCEID$4);
        }
    }

    /**
     * Sets array of all "occurrence-id" element
     */
    public void setOccurrenceIdArray(String[] occurrenceIdArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Rewrites the whole occurrence-id run from the array through the base-class helper.
            arraySetterHelper(occurrenceIdArray, OCCURRENCEID$4);
        }
    }

    /**
     * Sets ith "occurrence-id" element
     */
    public void setOccurrenceIdArray(int i, String occurrenceId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Only an existing child at i can be overwritten; an index equal to the count throws
            // instead of appending.
            target = (SimpleValue) get_store().find_element_user(OCCURRENCEID$4, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(occurrenceId);
        }
    }

    /**
     * Sets (as xml) array of all "occurrence-id" element
     */
    public void xsetOccurrenceIdArray(XmlToken[] occurrenceIdArray) {
        synchronized (monitor()) {
            check_orphaned();
            // XML-valued form of the whole-run rewrite for occurrence-id.
            arraySetterHelper(occurrenceIdArray, OCCURRENCEID$4);
        }
    }

    /**
     * Sets (as xml) ith "occurrence-id" element
     */
    public void xsetOccurrenceIdArray(int i, XmlToken occurrenceId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Same bounds rule as the String setter: there is no implicit append.
            target = (XmlToken) get_store().find_element_user(OCCURRENCEID$4, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the token's content into the existing child.
            target.set(occurrenceId);
        }
    }

    /**
     * Inserts the value as the ith "occurrence-id" element
     */
    public void insertOccurrenceId(int i, String occurrenceId) {
        synchronized (monitor()) {
            check_orphaned();
            // Existing children from position i onward shift up by one before the text is written.
            // For example, inserting at 1 into [x, y] gives [x, new, y].
            SimpleValue target = (SimpleValue) get_store().insert_element_user(OCCURRENCEID$4, i);
            target.setStringValue(occurrenceId);
        }
    }

    /**
     * Appends the value as the last "occurrence-id" element
     */
    public void addOccurrenceId(String occurrenceId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Appends after the last occurrence-id child, then writes the text.
            target = (SimpleValue) get_store().add_element_user(OCCURRENCEID$4);
            target.setStringValue(occurrenceId);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "occurrence-id" element
     */
    public XmlToken insertNewOccurrenceId(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Inserts an empty token child at i and returns it for the caller to fill.
            target = (XmlToken) get_store().insert_element_user(OCCURRENCEID$4, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "occurrence-id" element
     */
    public XmlToken addNewOccurrenceId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Appends an empty token child and returns it unfilled.
            target = (XmlToken) get_store().add_element_user(OCCURRENCEID$4);
            return target;
        }
    }

    /**
     * Removes the ith "occurrence-id" element
     */
    public void removeOccurrenceId(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Children after i move down one index once this child is removed.
            get_store().remove_element(OCCURRENCEID$4, i);
        }
    }

    /**
     * Gets a List of "class" elements
     */
    public List<String> getClass1List() {
        synchronized (monitor()) {
            check_orphaned();
            // Live String view over the class children, with the same delegation as the other two
            // lists; add(E) appends through insertClass1 at size().
            final class Class1List extends AbstractList<String> {
                public String get(int i) {
                    return getClass1Array(i);
                }

                public String set(int i, String o) {
                    // The old value is read first so it can be returned; a missing index throws
                    // before the write.
                    String old = getClass1Array(i);
                    setClass1Array(i, o);
                    return old;
                }

                public void add(int i, String o) {
                    insertClass1(i, o);
                }

                public String remove(int i) {
                    // The value is read before removal, since the store cannot return it
                    // afterwards.
                    String old = getClass1Array(i);
                    removeClass1(i);
                    return old;
                }

                public int size() {
                    return sizeOfClass1Array();
                }
            }
            return new Class1List();
        }
    }

    /**
     * Gets array of all "class" elements
     */
    public String[] getClass1Array() {
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<SimpleValue>();
            // Gathers the class children in document order and then reads the text of each one
            // into the array.
            get_store().find_all_element_users(CLASS1$6, targetList);
            String[] result = new String[targetList.size()];
            int i = 0, len = targetList.size();
            for (; i < len; i++)
                result[i] = targetList.get(i).getStringValue();
            return result;
        }
    }

    /**
     * Gets ith "class" element
     */
    public String getClass1Array(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // With n class children, any i from n upward finds nothing and leads to
            // IndexOutOfBoundsException.
            target = (SimpleValue) get_store().find_element_user(CLASS1$6, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets a List of "class" elements
     */
    public List<XmlToken> xgetClass1List() {
        synchronized (monitor()) {
            check_orphaned();
            // XmlToken view over the class children; get returns the stored objects, so edits to
            // them change the document.
            final class Class1List extends AbstractList<XmlToken> {
                public XmlToken get(int i) {
                    return xgetClass1Array(i);
                }

                public XmlToken set(int i, XmlToken o) {
                    XmlToken old = xgetClass1Array(i);
                    xsetClass1Array(i, o);
                    return old;
                }

                public void add(int i, XmlToken o) {
                    // Creates an empty child at i, then copies o into it.
                    insertNewClass1(i).set(o);
                }

                public XmlToken remove(int i) {
                    // The stored token is captured before removal so it can be returned.
                    XmlToken old = xgetClass1Array(i);
                    removeClass1(i);
                    return old;
                }

                public int size() {
                    return sizeOfClass1Array();
                }
            }
            return new Class1List();
        }
    }

    /**
     * Gets array of all "class" elements
     */
    public XmlToken[] xgetClass1Array() {
        synchronized (monitor()) {
            check_orphaned();
            List<XmlToken> targetList = new ArrayList<XmlToken>();
            get_store().find_all_element_users(CLASS1$6, targetList);
            // The array is sized to the found children and filled with the stored objects
            // themselves.
            XmlToken[] result = new XmlToken[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "class" element
     */
    public XmlToken xgetClass1Array(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // A missing ith child is turned into IndexOutOfBoundsException rather than returning
            // null.
            target = (XmlToken) get_store().find_element_user(CLASS1$6, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "class" element
     */
    public int sizeOfClass1Array() {
        synchronized (monitor()) {
            check_orphaned();
            // Recounted on every call; both class list views take their size from here.
            return get_store().count_elements(CLASS1$6);
        }
    }

    /**
     * Sets array of all "class" element
     */
    public void setClass1Array(String[] class1Array) {
        synchronized (monitor()) {
            check_orphaned();
            // Hands the whole array to the base-class helper, which rewrites the class run to
            // match it.
            arraySetterHelper(class1Array, CLASS1$6);
        }
    }

    /**
     * Sets ith "class" element
     */
    public void setClass1Array(int i, String class1) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Only an existing child can be overwritten; use insertClass1 or addClass1 to grow the
            // run.
            target = (SimpleValue) get_store().find_element_user(CLASS1$6, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(class1);
        }
    }

    /**
     * Sets (as xml) array of all "class" element
     */
    public void xsetClass1Array(XmlToken[] class1Array) {
        synchronized (monitor()) {
            check_orphaned();
            // XML-valued form of the whole-run rewrite for class.
            arraySetterHelper(class1Array, CLASS1$6);
        }
    }

    /**
     * Sets (as xml) ith "class" element
     */
    public void xsetClass1Array(int i, XmlToken class1) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Same bounds rule as setClass1Array(int, String).
            target = (XmlToken) get_store().find_element_user(CLASS1$6, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the token's content into the existing child.
            target.set(class1);
        }
    }

    /**
     * Inserts the value as the ith "class" element
     */
    public void insertClass1(int i, String class1) {
        synchronized (monitor()) {
            check_orphaned();
            // Shifts existing class children from i onward up by one, then writes the text into
            // the new child.
            SimpleValue target = (SimpleValue) get_store().insert_element_user(CLASS1$6, i);
            target.setStringValue(class1);
        }
    }

    /**
     * Appends the value as the last "class" element
     */
    public void addClass1(String class1) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Appends after the last class child, then writes the text.
            target = (SimpleValue) get_store().add_element_user(CLASS1$6);
            target.setStringValue(class1);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "class" element
     */
    public XmlToken insertNewClass1(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Inserts an empty class child at i and returns it unfilled.
            target = (XmlToken) get_store().insert_element_user(CLASS1$6, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "class" element
     */
    public XmlToken addNewClass1() {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Appends an empty class child and returns it for the caller to fill.
            target = (XmlToken) get_store().add_element_user(CLASS1$6);
            return target;
        }
    }

    /**
     * Removes the ith "class" element
     */
    public void removeClass1(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Children after i move down one index once this child is removed.
            get_store().remove_element(CLASS1$6, i);
        }
    }
    /**
     * An XML all-devices(@urn:ietf:params:xml:ns:pres-rules).
     *
     * This is a complex type.
     */
    public static class AllDevicesImpl extends XmlComplexContentImpl implements AllDevices {
        /**
         * Declares no members of its own, so all its behaviour comes from XmlComplexContentImpl
         * for the given schema type. The all-devices accessors above cast store children to the
         * AllDevices interface that this class implements.
         */
        public AllDevicesImpl(SchemaType sType) {
            super(sType);
        }
    }
}

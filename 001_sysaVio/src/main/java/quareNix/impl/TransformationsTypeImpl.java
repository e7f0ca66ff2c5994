/*
 * Maps a complex XML type whose content is a set of repeating child elements to typed Java
 * accessors, one family per element name, with eighteen names kept as QName constants. Each public
 * method locks on monitor(), calls check_orphaned(), and then reads or edits child nodes in the
 * backing store found through get_store(), always matching children by namespace URI plus local
 * name and counting an index only among children with that same name. Boolean and enum elements
 * get two kinds of access: plain methods that convert through SimpleValue, and x-prefixed methods
 * that hand out the typed XML nodes themselves. The List getters build live AbstractList views
 * whose methods call back into the indexed accessors, so list edits change the XML at once. Any
 * indexed read or overwrite that finds no element throws IndexOutOfBoundsException rather than
 * returning null.
 */
package quareNix.impl;

import quareNix.TransformationsType;

import sysaVio.BooleanPermission;
import sysaVio.ProvideAllAttributesDocument;
import sysaVio.ProvideDevicePermission;
import sysaVio.ProvidePersonPermission;
import sysaVio.ProvideServicePermission;
import sysaVio.UnknownBooleanPermission;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import draroVex.ProvideGeoprivDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML transformationsType(@urn:ietf:params:xml:ns:common-policy).
 *
 * This is a complex type.
 */
public class TransformationsTypeImpl extends XmlComplexContentImpl implements TransformationsType {

    /**
     * Passes the schema type to the base class, which ties this object to the store that every
     * accessor below reaches through get_store(); no fields of its own are set here, so all state
     * lives in that store.
     */
    public TransformationsTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Each constant pairs a namespace URI with a local name, and the store matches children on
     * both parts, so a child with the right local name under a different URI is neither counted,
     * found nor removed by these accessors. Two URIs are in use across the list, and each accessor
     * family uses exactly one constant.
     */
    private static final QName PROVIDEPERSONS$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-persons");
    private static final QName PROVIDEDEVICES$2 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-devices");
    private static final QName PROVIDESERVICES$4 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-services");
    /**
     * From this constant on, some names sit under the second namespace URI while neighbours stay
     * under the first; a child added with the wrong URI would be invisible to the matching
     * accessors even though its local name looks right.
     */
    private static final QName PROVIDEWILLINGNESS$6 = new QName("urn:oma:xml:prs:pres-rules", "provide-willingness");
    private static final QName PROVIDENETWORKAVAILABILITY$8 = new QName("urn:oma:xml:prs:pres-rules", "provide-network-availability");
    private static final QName PROVIDESESSIONPARTICIPATION$10 = new QName("urn:oma:xml:prs:pres-rules", "provide-session-participation");
    private static final QName PROVIDEACTIVITIES$12 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-activities");
    private static final QName PROVIDECLASS$14 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-class");
    private static final QName PROVIDEMOOD$16 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-mood");
    private static final QName PROVIDEPLACETYPE$18 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-place-type");
    private static final QName PROVIDESTATUSICON$20 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-status-icon");
    private static final QName PROVIDETIMEOFFSET$22 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-time-offset");
    private static final QName PROVIDENOTE$24 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-note");
    private static final QName PROVIDEGEOPRIV$26 = new QName("urn:oma:xml:prs:pres-rules", "provide-geopriv");
    private static final QName PROVIDEALLATTRIBUTES$28 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-all-attributes");
    private static final QName PROVIDEREGISTRATIONSTATE$30 = new QName("urn:oma:xml:prs:pres-rules", "provide-registration-state");
    private static final QName PROVIDEBARRINGSTATE$32 = new QName("urn:oma:xml:prs:pres-rules", "provide-barring-state");
    private static final QName PROVIDEUNKNOWNATTRIBUTE$34 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-unknown-attribute");


    /**
     * Gets a List of "provide-persons" elements
     */
    @Override
    public List<ProvidePersonPermission> getProvidePersonsList() {
        // Returns a new view object on each call, not a copy of the data. The lock and orphan
        // check here cover only building the view; afterwards every list method takes the lock
        // again through the indexed accessor it calls, so the view always reflects the current XML
        // and edits through it change the XML at once.
        synchronized (monitor()) {
            check_orphaned();
            // The local class keeps no fields of its own and reaches the outer object implicitly,
            // so size and contents are read from the store on every call rather than cached when
            // the view is built.
            class ProvidePersonsList extends AbstractList<ProvidePersonPermission> {
                /**
                 * Delegates to the indexed getter, so an index with no matching child throws
                 * IndexOutOfBoundsException, which is the failure the List contract expects for a
                 * bad index.
                 */
                @Override
                public ProvidePersonPermission get(int i) {
                    return getProvidePersonsArray(i);
                }

                /**
                 * List.set must return the previous element, so the current one is fetched before
                 * the overwrite; both steps use the same index, and the overwrite keeps the node
                 * in its place instead of inserting a new one.
                 */
                @Override
                public ProvidePersonPermission set(int i, ProvidePersonPermission obj) {
                    ProvidePersonPermission old = getProvidePersonsArray(i);
                    setProvidePersonsArray(i, obj);
                    return old;
                }

                /**
                 * Creates an empty child at index and then fills it from element, so what the list
                 * holds afterwards is the new store node whose content came from the argument, and
                 * a later get returns that node rather than the object passed in.
                 */
                @Override
                public void add(int index, ProvidePersonPermission element) {
                    insertNewProvidePersons(index).set(element);
                }

                /**
                 * The element is fetched first because after removal index i names the next child
                 * or nothing. With three children, removing index 1 returns the old middle one and
                 * the former index 2 moves down to index 1.
                 */
                @Override
                public ProvidePersonPermission remove(int i) {
                    ProvidePersonPermission old = getProvidePersonsArray(i);
                    removeProvidePersons(i);
                    return old;
                }

                /**
                 * Counts from the store each time, so it follows additions and removals made
                 * through any accessor of this object, not only through this view.
                 */
                @Override
                public int size() {
                    return sizeOfProvidePersonsArray();
                }
            }
            return new ProvidePersonsList();
        }
    }


    /**
     * Gets array of all "provide-persons" elements
     */
    @Override
    public ProvidePersonPermission[] getProvidePersonsArray() {
        // Collects every provide-persons child into a scratch list, then copies it into an array
        // sized exactly to that list. With no such children the result is a zero-length array, not
        // null. The array is a snapshot: later additions or removals do not change its length,
        // though its entries are the store's element objects.
        synchronized (monitor()) {
            check_orphaned();
            List<ProvidePersonPermission> targetList = new ArrayList<>();
            // The store fills targetList in place; it starts empty so that its size afterwards is
            // exactly the number of matching children.
            get_store().find_all_element_users(PROVIDEPERSONS$0, targetList);
            ProvidePersonPermission[] result = new ProvidePersonPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets ith "provide-persons" element
     */
    @Override
    public ProvidePersonPermission getProvidePersonsArray(int i) {
        // Looks up the i-th child among those named provide-persons only, ignoring children of
        // other names in between. With two such children, i of 0 or 1 returns a node and i of 2
        // throws.
        synchronized (monitor()) {
            check_orphaned();
            ProvidePersonPermission target = null;
            target = (ProvidePersonPermission)get_store().find_element_user(PROVIDEPERSONS$0, i);
            // A null from the store means no child at that position; turning it into
            // IndexOutOfBoundsException keeps callers from receiving null and matches the List
            // view's contract.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-persons" element
     */
    @Override
    public int sizeOfProvidePersonsArray() {
        // The count is the exclusive upper bound for the indexed getters and setters: valid
        // indexes run from 0 to this value minus one, and a count of 0 means every indexed read
        // throws.
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PROVIDEPERSONS$0);
        }
    }


    /**
     * Sets array of all "provide-persons" element
     */
    @Override
    public void setProvidePersonsArray(ProvidePersonPermission[] providePersonsArray) {
        // Hands the whole array to the base class helper, which makes the run of provide-persons
        // children match it, so afterwards the count equals the array length and child k carries
        // the content of entry k.
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(providePersonsArray, PROVIDEPERSONS$0);
        }
    }


    /**
     * Sets ith "provide-persons" element
     */
    @Override
    public void setProvidePersonsArray(int i, ProvidePersonPermission providePersons) {
        // Overwrites an existing child in place and never creates one, so the index must already
        // exist; on an empty run any index throws. Position in the document stays the same while
        // the content is replaced from providePersons.
        synchronized (monitor()) {
            check_orphaned();
            ProvidePersonPermission target = null;
            target = (ProvidePersonPermission)get_store().find_element_user(PROVIDEPERSONS$0, i);
            // Checked before writing so that a bad index fails without touching the store.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // set copies the argument's content into the node already in the tree; the argument
            // object is not itself attached.
            target.set(providePersons);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-persons" element
     */
    @Override
    public ProvidePersonPermission insertNewProvidePersons(int i) {
        // Creates an empty child at position i among the provide-persons children and returns it
        // for the caller to fill; children from i onward shift up by one. The List view's add
        // relies on this followed by set.
        synchronized (monitor()) {
            check_orphaned();
            ProvidePersonPermission target = null;
            target = (ProvidePersonPermission)get_store().insert_element_user(PROVIDEPERSONS$0, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-persons" element
     */
    @Override
    public ProvidePersonPermission addNewProvidePersons() {
        // Appends an empty child after the last provide-persons child and returns it, so a fresh
        // element can be filled without first reading the count to pick an index.
        synchronized (monitor()) {
            check_orphaned();
            ProvidePersonPermission target = null;
            target = (ProvidePersonPermission)get_store().add_element_user(PROVIDEPERSONS$0);
            return target;
        }
    }


    /**
     * Removes the ith "provide-persons" element
     */
    @Override
    public void removeProvidePersons(int i) {
        // Deletes the i-th provide-persons child and shifts later ones down by one; nothing is
        // returned, which is why the List view reads the element before calling this.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDEPERSONS$0, i);
        }
    }


    /**
     * Gets a List of "provide-devices" elements
     */
    @Override
    public List<ProvideDevicePermission> getProvideDevicesList() {
        // Live view over provide-devices children, built the same way as the provide-persons view:
        // it holds no data of its own and each call goes back through the locked indexed
        // accessors.
        synchronized (monitor()) {
            check_orphaned();
            // Reads size and elements from the store on every call; nothing is cached when the
            // view is created.
            class ProvideDevicesList extends AbstractList<ProvideDevicePermission> {
                @Override
                public ProvideDevicePermission get(int i) {
                    return getProvideDevicesArray(i);
                }

                @Override
                public ProvideDevicePermission set(int i, ProvideDevicePermission obj) {
                    ProvideDevicePermission old = getProvideDevicesArray(i);
                    setProvideDevicesArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, ProvideDevicePermission element) {
                    // The argument is not linked in; a new empty provide-devices child is made at
                    // index and its content set from element.
                    insertNewProvideDevices(index).set(element);
                }

                @Override
                public ProvideDevicePermission remove(int i) {
                    // Old value taken before deletion because index i refers to a different child,
                    // or none, once removal is done.
                    ProvideDevicePermission old = getProvideDevicesArray(i);
                    removeProvideDevices(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideDevicesArray();
                }
            }
            return new ProvideDevicesList();
        }
    }


    /**
     * Gets array of all "provide-devices" elements
     */
    @Override
    public ProvideDevicePermission[] getProvideDevicesArray() {
        // Snapshot array of the provide-devices children; zero-length when there are none. Its
        // length does not follow later edits, so callers that add or remove afterwards must fetch
        // it again.
        synchronized (monitor()) {
            check_orphaned();
            List<ProvideDevicePermission> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDEDEVICES$2, targetList);
            ProvideDevicePermission[] result = new ProvideDevicePermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets ith "provide-devices" element
     */
    @Override
    public ProvideDevicePermission getProvideDevicesArray(int i) {
        // Index counts only provide-devices children; with one such child only i of 0 succeeds and
        // any other index throws IndexOutOfBoundsException.
        synchronized (monitor()) {
            check_orphaned();
            ProvideDevicePermission target = null;
            target = (ProvideDevicePermission)get_store().find_element_user(PROVIDEDEVICES$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-devices" element
     */
    @Override
    public int sizeOfProvideDevicesArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Upper bound for every indexed provide-devices accessor; the List view's size returns
            // exactly this.
            return get_store().count_elements(PROVIDEDEVICES$2);
        }
    }


    /**
     * Sets array of all "provide-devices" element
     */
    @Override
    public void setProvideDevicesArray(ProvideDevicePermission[] provideDevicesArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Makes the number of provide-devices children equal the array length, each child
            // taking the content of the matching array entry.
            arraySetterHelper(provideDevicesArray, PROVIDEDEVICES$2);
        }
    }


    /**
     * Sets ith "provide-devices" element
     */
    @Override
    public void setProvideDevicesArray(int i, ProvideDevicePermission provideDevices) {
        // Replaces the content of an existing child; use insertNewProvideDevices or
        // addNewProvideDevices to grow the run, since this throws for any index at or past the
        // count.
        synchronized (monitor()) {
            check_orphaned();
            ProvideDevicePermission target = null;
            target = (ProvideDevicePermission)get_store().find_element_user(PROVIDEDEVICES$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(provideDevices);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-devices" element
     */
    @Override
    public ProvideDevicePermission insertNewProvideDevices(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ProvideDevicePermission target = null;
            // Children from position i onward move up one place to make room; the returned node is
            // empty until the caller fills it.
            target = (ProvideDevicePermission)get_store().insert_element_user(PROVIDEDEVICES$2, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-devices" element
     */
    @Override
    public ProvideDevicePermission addNewProvideDevices() {
        synchronized (monitor()) {
            check_orphaned();
            ProvideDevicePermission target = null;
            // Appends after the last provide-devices child, so the new node's index equals the
            // count before the call; with two children it becomes index 2.
            target = (ProvideDevicePermission)get_store().add_element_user(PROVIDEDEVICES$2);
            return target;
        }
    }


    /**
     * Removes the ith "provide-devices" element
     */
    @Override
    public void removeProvideDevices(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later provide-devices children shift down by one; nothing is returned.
            get_store().remove_element(PROVIDEDEVICES$2, i);
        }
    }


    /**
     * Gets a List of "provide-services" elements
     */
    @Override
    public List<ProvideServicePermission> getProvideServicesList() {
        // Live view over provide-services children with the same delegation as the other
        // element-object views; it stays valid across edits because it re-reads the store on every
        // call.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideServicesList extends AbstractList<ProvideServicePermission> {
                @Override
                public ProvideServicePermission get(int i) {
                    return getProvideServicesArray(i);
                }

                @Override
                public ProvideServicePermission set(int i, ProvideServicePermission obj) {
                    ProvideServicePermission old = getProvideServicesArray(i);
                    setProvideServicesArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, ProvideServicePermission element) {
                    // Builds a new child at index and copies element's content into it; the list
                    // then holds that new node, not the argument.
                    insertNewProvideServices(index).set(element);
                }

                @Override
                public ProvideServicePermission remove(int i) {
                    // Fetch-then-remove so the removed node can be returned; after removal the
                    // former index i plus one becomes index i.
                    ProvideServicePermission old = getProvideServicesArray(i);
                    removeProvideServices(i);
                    return old;
                }

                @Override
                public int size() {
                    // Size comes straight from the store count, so it changes as soon as any
                    // accessor adds or removes a provide-services child.
                    return sizeOfProvideServicesArray();
                }
            }
            return new ProvideServicesList();
        }
    }


    /**
     * Gets array of all "provide-services" elements
     */
    @Override
    public ProvideServicePermission[] getProvideServicesArray() {
        // Snapshot of all provide-services children, zero-length when none exist; it does not grow
        // or shrink with later edits.
        synchronized (monitor()) {
            check_orphaned();
            List<ProvideServicePermission> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDESERVICES$4, targetList);
            ProvideServicePermission[] result = new ProvideServicePermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets ith "provide-services" element
     */
    @Override
    public ProvideServicePermission getProvideServicesArray(int i) {
        // IndexOutOfBoundsException for any i with no provide-services child there, including
        // negative values or values at or past the count.
        synchronized (monitor()) {
            check_orphaned();
            ProvideServicePermission target = null;
            target = (ProvideServicePermission)get_store().find_element_user(PROVIDESERVICES$4, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-services" element
     */
    @Override
    public int sizeOfProvideServicesArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts provide-services children under their own namespace URI; children with the
            // same local name under another URI are not included.
            return get_store().count_elements(PROVIDESERVICES$4);
        }
    }


    /**
     * Sets array of all "provide-services" element
     */
    @Override
    public void setProvideServicesArray(ProvideServicePermission[] provideServicesArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Resizes the provide-services run to the array length and sets each child from the
            // matching entry in one locked call.
            arraySetterHelper(provideServicesArray, PROVIDESERVICES$4);
        }
    }


    /**
     * Sets ith "provide-services" element
     */
    @Override
    public void setProvideServicesArray(int i, ProvideServicePermission provideServices) {
        // In-place overwrite of an existing provide-services child; the index must be below the
        // count.
        synchronized (monitor()) {
            check_orphaned();
            ProvideServicePermission target = null;
            target = (ProvideServicePermission)get_store().find_element_user(PROVIDESERVICES$4, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies content from provideServices into the node already in the tree; the node
            // keeps its position.
            target.set(provideServices);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-services" element
     */
    @Override
    public ProvideServicePermission insertNewProvideServices(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ProvideServicePermission target = null;
            // The new empty node is placed at i and earlier occupants of i and beyond shift up by
            // one.
            target = (ProvideServicePermission)get_store().insert_element_user(PROVIDESERVICES$4, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-services" element
     */
    @Override
    public ProvideServicePermission addNewProvideServices() {
        synchronized (monitor()) {
            check_orphaned();
            ProvideServicePermission target = null;
            // New node goes after the last provide-services child; its index is the count before
            // the call.
            target = (ProvideServicePermission)get_store().add_element_user(PROVIDESERVICES$4);
            return target;
        }
    }


    /**
     * Removes the ith "provide-services" element
     */
    @Override
    public void removeProvideServices(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removal shifts later provide-services children down by one index.
            get_store().remove_element(PROVIDESERVICES$4, i);
        }
    }


    /**
     * Gets a List of "provide-willingness" elements
     */
    @Override
    public List<Boolean> getProvideWillingnessList() {
        // Boolean view over the provide-willingness flags. get boxes each flag on the way out; set
        // and add take a Boolean and unbox it to call the primitive accessors, so a null argument
        // throws NullPointerException before anything is written.
        synchronized (monitor()) {
            check_orphaned();
            // Each element is read through the primitive getter and boxed on return, so callers
            // see flag values rather than XML nodes.
            class ProvideWillingnessList extends AbstractList<Boolean> {
                @Override
                public Boolean get(int i) {
                    return getProvideWillingnessArray(i);
                }

                /**
                 * The previous flag is boxed into old before the overwrite; an element holding
                 * true set to false returns true, and the element now holds false.
                 */
                @Override
                public Boolean set(int i, Boolean obj) {
                    Boolean old = getProvideWillingnessArray(i);
                    setProvideWillingnessArray(i, obj);
                    return old;
                }

                /**
                 * Uses the value-taking insert, so the new element is created and given its flag
                 * in one locked call instead of appearing empty first.
                 */
                @Override
                public void add(int index, Boolean element) {
                    insertProvideWillingness(index, element);
                }

                /**
                 * Old flag read first, since after removal index i names the next element; with
                 * flags true, false, true, removing index 0 returns true and leaves false, true.
                 */
                @Override
                public Boolean remove(int i) {
                    Boolean old = getProvideWillingnessArray(i);
                    removeProvideWillingness(i);
                    return old;
                }

                /**
                 * Same count that the typed x-view reports; both views look at the same elements.
                 */
                @Override
                public int size() {
                    return sizeOfProvideWillingnessArray();
                }
            }
            return new ProvideWillingnessList();
        }
    }


    /**
     * Gets array of all "provide-willingness" elements
     */
    @Override
    public boolean[] getProvideWillingnessArray() {
        // Converts each element to a primitive through SimpleValue, filling result position by
        // position in the order the store listed them. Three elements holding true, false, true
        // give {true, false, true}; none give a zero-length array.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDEWILLINGNESS$6, targetList);
            boolean[] result = new boolean[targetList.size()];
            // len is read once; the list cannot change during the loop because the lock is held
            // throughout.
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getBooleanValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-willingness" element
     */
    @Override
    public boolean getProvideWillingnessArray(int i) {
        // Reads the i-th flag after the null check, so a missing element throws
        // IndexOutOfBoundsException instead of reaching getBooleanValue on null.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEWILLINGNESS$6, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-willingness" elements
     */
    @Override
    public List<BooleanPermission> xgetProvideWillingnessList() {
        // Second view over the same provide-willingness elements, this time yielding the typed XML
        // nodes instead of converted flags. Edits through either view are seen by the other, since
        // both read the same store and share the same count and remove methods.
        synchronized (monitor()) {
            check_orphaned();
            // Same simple name as the class in the Boolean view; each is local to its own method,
            // so the two do not clash.
            class ProvideWillingnessList extends AbstractList<BooleanPermission> {
                @Override
                public BooleanPermission get(int i) {
                    return xgetProvideWillingnessArray(i);
                }

                /**
                 * old is the typed node found at i before xset copies the new content into the
                 * node at that index.
                 */
                @Override
                public BooleanPermission set(int i, BooleanPermission obj) {
                    BooleanPermission old = xgetProvideWillingnessArray(i);
                    xsetProvideWillingnessArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, BooleanPermission element) {
                    // Makes an empty typed child at index and copies element's content into it, so
                    // the argument object is not the one placed in the tree.
                    insertNewProvideWillingness(index).set(element);
                }

                @Override
                public BooleanPermission remove(int i) {
                    // Typed node fetched before removal so it can be returned; the store then
                    // drops the i-th provide-willingness child.
                    BooleanPermission old = xgetProvideWillingnessArray(i);
                    removeProvideWillingness(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideWillingnessArray();
                }
            }
            return new ProvideWillingnessList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-willingness" elements
     */
    @Override
    public BooleanPermission[] xgetProvideWillingnessArray() {
        // Typed counterpart of the boolean array getter: same elements, same order, but each entry
        // is the node itself rather than its flag.
        synchronized (monitor()) {
            check_orphaned();
            List<BooleanPermission> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDEWILLINGNESS$6, targetList);
            BooleanPermission[] result = new BooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-willingness" element
     */
    @Override
    public BooleanPermission xgetProvideWillingnessArray(int i) {
        // Returns the live node, so setting its value later changes the document directly; a
        // missing index throws instead of returning null.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEWILLINGNESS$6, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-willingness" element
     */
    @Override
    public int sizeOfProvideWillingnessArray() {
        // Shared bound for both views and for every indexed provide-willingness accessor: valid
        // indexes run from 0 to this count minus one.
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PROVIDEWILLINGNESS$6);
        }
    }


    /**
     * Sets array of all "provide-willingness" element
     */
    @Override
    public void setProvideWillingnessArray(boolean[] provideWillingnessArray) {
        // Makes the run of provide-willingness elements match the primitive array; for example
        // {false} over three existing elements leaves one element holding false.
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(provideWillingnessArray, PROVIDEWILLINGNESS$6);
        }
    }


    /**
     * Sets ith "provide-willingness" element
     */
    @Override
    public void setProvideWillingnessArray(int i, boolean provideWillingness) {
        // Overwrite only: creates nothing, so growing the run needs insertProvideWillingness or
        // addProvideWillingness.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEWILLINGNESS$6, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Writes the flag as the element's value; the element keeps its position among its
            // siblings.
            target.setBooleanValue(provideWillingness);
        }
    }


    /**
     * Sets (as xml) array of all "provide-willingness" element
     */
    @Override
    public void xsetProvideWillingnessArray(BooleanPermission[] provideWillingnessArray) {
        // Node-array form of the bulk setter: the run is resized to the array length and each
        // child is set from the node at the same position.
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(provideWillingnessArray, PROVIDEWILLINGNESS$6);
        }
    }


    /**
     * Sets (as xml) ith "provide-willingness" element
     */
    @Override
    public void xsetProvideWillingnessArray(int i, BooleanPermission provideWillingness) {
        // Copies the argument's content into the existing node at i; the node already in the tree
        // stays there and the argument is not attached.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEWILLINGNESS$6, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Done after the null check so an out-of-range index leaves the store untouched.
            target.set(provideWillingness);
        }
    }


    /**
     * Inserts the value as the ith "provide-willingness" element
     */
    @Override
    public void insertProvideWillingness(int i, boolean provideWillingness) {
        // Creates the element and writes its flag under one lock, so no other caller holding the
        // same monitor can observe it empty. Inserting false at 1 into true, true gives true,
        // false, true.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDEWILLINGNESS$6, i);
            // Without this step the new element would stay empty and read back with no flag value.
            target.setBooleanValue(provideWillingness);
        }
    }


    /**
     * Appends the value as the last "provide-willingness" element
     */
    @Override
    public void addProvideWillingness(boolean provideWillingness) {
        // Appends and sets in one locked call; with two flags present the new one becomes index 2.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDEWILLINGNESS$6);
            target.setBooleanValue(provideWillingness);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-willingness" element
     */
    @Override
    public BooleanPermission insertNewProvideWillingness(int i) {
        // Typed insert that leaves the node empty for the caller to fill, used by the x-view's
        // add; the Boolean view uses the value-taking insert instead.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().insert_element_user(PROVIDEWILLINGNESS$6, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-willingness" element
     */
    @Override
    public BooleanPermission addNewProvideWillingness() {
        // Appends an empty typed node after the last provide-willingness child and returns it.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().add_element_user(PROVIDEWILLINGNESS$6);
            return target;
        }
    }


    /**
     * Removes the ith "provide-willingness" element
     */
    @Override
    public void removeProvideWillingness(int i) {
        // Shared by both views' remove; later flags shift down by one index.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDEWILLINGNESS$6, i);
        }
    }


    /**
     * Gets a List of "provide-network-availability" elements
     */
    @Override
    public List<Boolean> getProvideNetworkAvailabilityList() {
        // Boolean view over provide-network-availability flags; like the other flag views it
        // re-reads the store on each call, and passing null to set or add fails on unboxing before
        // any write.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideNetworkAvailabilityList extends AbstractList<Boolean> {
                @Override
                public Boolean get(int i) {
                    return getProvideNetworkAvailabilityArray(i);
                }

                @Override
                public Boolean set(int i, Boolean obj) {
                    Boolean old = getProvideNetworkAvailabilityArray(i);
                    setProvideNetworkAvailabilityArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, Boolean element) {
                    // Uses the value-taking insert so the element is created already holding its
                    // flag.
                    insertProvideNetworkAvailability(index, element);
                }

                @Override
                public Boolean remove(int i) {
                    // Flag captured first because removal shifts the following element into index
                    // i.
                    Boolean old = getProvideNetworkAvailabilityArray(i);
                    removeProvideNetworkAvailability(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideNetworkAvailabilityArray();
                }
            }
            return new ProvideNetworkAvailabilityList();
        }
    }


    /**
     * Gets array of all "provide-network-availability" elements
     */
    @Override
    public boolean[] getProvideNetworkAvailabilityArray() {
        // One primitive per provide-network-availability element; for true, true the result is
        // {true, true}, and with no elements a zero-length array.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDENETWORKAVAILABILITY$8, targetList);
            boolean[] result = new boolean[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getBooleanValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-network-availability" element
     */
    @Override
    public boolean getProvideNetworkAvailabilityArray(int i) {
        // A miss throws IndexOutOfBoundsException before any value conversion is attempted.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDENETWORKAVAILABILITY$8, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-network-availability" elements
     */
    @Override
    public List<BooleanPermission> xgetProvideNetworkAvailabilityList() {
        // Typed view over the same provide-network-availability elements; edits through it and
        // through the Boolean view touch the same nodes.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideNetworkAvailabilityList extends AbstractList<BooleanPermission> {
                @Override
                public BooleanPermission get(int i) {
                    return xgetProvideNetworkAvailabilityArray(i);
                }

                @Override
                public BooleanPermission set(int i, BooleanPermission obj) {
                    BooleanPermission old = xgetProvideNetworkAvailabilityArray(i);
                    xsetProvideNetworkAvailabilityArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, BooleanPermission element) {
                    // An empty typed node is created at index and then filled from element.
                    insertNewProvideNetworkAvailability(index).set(element);
                }

                @Override
                public BooleanPermission remove(int i) {
                    BooleanPermission old = xgetProvideNetworkAvailabilityArray(i);
                    removeProvideNetworkAvailability(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideNetworkAvailabilityArray();
                }
            }
            return new ProvideNetworkAvailabilityList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-network-availability" elements
     */
    @Override
    public BooleanPermission[] xgetProvideNetworkAvailabilityArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<BooleanPermission> targetList = new ArrayList<>();
            // Fills the list with the typed nodes, which are then copied into an exactly sized
            // array.
            get_store().find_all_element_users(PROVIDENETWORKAVAILABILITY$8, targetList);
            BooleanPermission[] result = new BooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-network-availability" element
     */
    @Override
    public BooleanPermission xgetProvideNetworkAvailabilityArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Returns the node in the tree, not a copy of its value, so changing it alters the
            // document.
            target = (BooleanPermission)get_store().find_element_user(PROVIDENETWORKAVAILABILITY$8, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-network-availability" element
     */
    @Override
    public int sizeOfProvideNetworkAvailabilityArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PROVIDENETWORKAVAILABILITY$8);
        }
    }


    /**
     * Sets array of all "provide-network-availability" element
     */
    @Override
    public void setProvideNetworkAvailabilityArray(boolean[] provideNetworkAvailabilityArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Resizes the run to the array length and writes each flag from the array.
            arraySetterHelper(provideNetworkAvailabilityArray, PROVIDENETWORKAVAILABILITY$8);
        }
    }


    /**
     * Sets ith "provide-network-availability" element
     */
    @Override
    public void setProvideNetworkAvailabilityArray(int i, boolean provideNetworkAvailability) {
        // Overwrites the flag in an existing element; an index at or past the count throws rather
        // than appending.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDENETWORKAVAILABILITY$8, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setBooleanValue(provideNetworkAvailability);
        }
    }


    /**
     * Sets (as xml) array of all "provide-network-availability" element
     */
    @Override
    public void xsetProvideNetworkAvailabilityArray(BooleanPermission[] provideNetworkAvailabilityArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Sets the whole run from typed nodes; each resulting child takes the content of the
            // node at the same position.
            arraySetterHelper(provideNetworkAvailabilityArray, PROVIDENETWORKAVAILABILITY$8);
        }
    }


    /**
     * Sets (as xml) ith "provide-network-availability" element
     */
    @Override
    public void xsetProvideNetworkAvailabilityArray(int i, BooleanPermission provideNetworkAvailability) {
        // Copies the given node's content onto the existing i-th element; the argument is not
        // placed in the tree.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDENETWORKAVAILABILITY$8, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(provideNetworkAvailability);
        }
    }


    /**
     * Inserts the value as the ith "provide-network-availability" element
     */
    @Override
    public void insertProvideNetworkAvailability(int i, boolean provideNetworkAvailability) {
        // Create and write happen under one lock; inserting true at 0 into false gives true,
        // false.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDENETWORKAVAILABILITY$8, i);
            target.setBooleanValue(provideNetworkAvailability);
        }
    }


    /**
     * Appends the value as the last "provide-network-availability" element
     */
    @Override
    public void addProvideNetworkAvailability(boolean provideNetworkAvailability) {
        // The new flag element goes after the last one; its index is the previous count.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDENETWORKAVAILABILITY$8);
            target.setBooleanValue(provideNetworkAvailability);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-network-availability" element
     */
    @Override
    public BooleanPermission insertNewProvideNetworkAvailability(int i) {
        // Left empty for the caller; the typed view's add fills it straight after.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().insert_element_user(PROVIDENETWORKAVAILABILITY$8, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-network-availability" element
     */
    @Override
    public BooleanPermission addNewProvideNetworkAvailability() {
        // Appends an empty typed node; it carries no flag until the caller sets one.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().add_element_user(PROVIDENETWORKAVAILABILITY$8);
            return target;
        }
    }


    /**
     * Removes the ith "provide-network-availability" element
     */
    @Override
    public void removeProvideNetworkAvailability(int i) {
        // Used by both views; later elements move down one index.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDENETWORKAVAILABILITY$8, i);
        }
    }


    /**
     * Gets a List of "provide-session-participation" elements
     */
    @Override
    public List<Boolean> getProvideSessionParticipationList() {
        // Boolean view over provide-session-participation flags; it caches nothing, and a null
        // Boolean passed to set or add throws NullPointerException during unboxing.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideSessionParticipationList extends AbstractList<Boolean> {
                @Override
                public Boolean get(int i) {
                    return getProvideSessionParticipationArray(i);
                }

                @Override
                public Boolean set(int i, Boolean obj) {
                    // Returns the earlier flag; overwriting false with true returns false.
                    Boolean old = getProvideSessionParticipationArray(i);
                    setProvideSessionParticipationArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, Boolean element) {
                    // Value-taking insert, so the element never exists without its flag to other
                    // callers holding the monitor.
                    insertProvideSessionParticipation(index, element);
                }

                @Override
                public Boolean remove(int i) {
                    Boolean old = getProvideSessionParticipationArray(i);
                    removeProvideSessionParticipation(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideSessionParticipationArray();
                }
            }
            return new ProvideSessionParticipationList();
        }
    }


    /**
     * Gets array of all "provide-session-participation" elements
     */
    @Override
    public boolean[] getProvideSessionParticipationArray() {
        // Flags come back position by position in the order the store listed the elements; no
        // elements give a zero-length array.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDESESSIONPARTICIPATION$10, targetList);
            boolean[] result = new boolean[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getBooleanValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-session-participation" element
     */
    @Override
    public boolean getProvideSessionParticipationArray(int i) {
        // Only provide-session-participation elements are counted toward i; other children in
        // between do not shift the index.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDESESSIONPARTICIPATION$10, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-session-participation" elements
     */
    @Override
    public List<BooleanPermission> xgetProvideSessionParticipationList() {
        // Typed node view over the same elements as the Boolean view; both share the count and
        // remove methods.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideSessionParticipationList extends AbstractList<BooleanPermission> {
                @Override
                public BooleanPermission get(int i) {
                    return xgetProvideSessionParticipationArray(i);
                }

                @Override
                public BooleanPermission set(int i, BooleanPermission obj) {
                    BooleanPermission old = xgetProvideSessionParticipationArray(i);
                    xsetProvideSessionParticipationArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, BooleanPermission element) {
                    // The new node at index is empty until set copies element's content into it.
                    insertNewProvideSessionParticipation(index).set(element);
                }

                @Override
                public BooleanPermission remove(int i) {
                    BooleanPermission old = xgetProvideSessionParticipationArray(i);
                    removeProvideSessionParticipation(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideSessionParticipationArray();
                }
            }
            return new ProvideSessionParticipationList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-session-participation" elements
     */
    @Override
    public BooleanPermission[] xgetProvideSessionParticipationArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<BooleanPermission> targetList = new ArrayList<>();
            // Collects typed nodes; the array returned is a snapshot whose length does not follow
            // later edits.
            get_store().find_all_element_users(PROVIDESESSIONPARTICIPATION$10, targetList);
            BooleanPermission[] result = new BooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-session-participation" element
     */
    @Override
    public BooleanPermission xgetProvideSessionParticipationArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDESESSIONPARTICIPATION$10, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-session-participation" element
     */
    @Override
    public int sizeOfProvideSessionParticipationArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Upper bound for both views' indexes and for every indexed accessor of this element.
            return get_store().count_elements(PROVIDESESSIONPARTICIPATION$10);
        }
    }


    /**
     * Sets array of all "provide-session-participation" element
     */
    @Override
    public void setProvideSessionParticipationArray(boolean[] provideSessionParticipationArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Run length becomes the array length; each element then holds the flag at its
            // position.
            arraySetterHelper(provideSessionParticipationArray, PROVIDESESSIONPARTICIPATION$10);
        }
    }


    /**
     * Sets ith "provide-session-participation" element
     */
    @Override
    public void setProvideSessionParticipationArray(int i, boolean provideSessionParticipation) {
        // Existing element only: with no elements, every index throws IndexOutOfBoundsException.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDESESSIONPARTICIPATION$10, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setBooleanValue(provideSessionParticipation);
        }
    }


    /**
     * Sets (as xml) array of all "provide-session-participation" element
     */
    @Override
    public void xsetProvideSessionParticipationArray(BooleanPermission[] provideSessionParticipationArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the run with content copied from the given typed nodes, matching count to
            // array length.
            arraySetterHelper(provideSessionParticipationArray, PROVIDESESSIONPARTICIPATION$10);
        }
    }


    /**
     * Sets (as xml) ith "provide-session-participation" element
     */
    @Override
    public void xsetProvideSessionParticipationArray(int i, BooleanPermission provideSessionParticipation) {
        synchronized (monitor()) {
            check_orphaned();
            // The node at i keeps its place; only its content is replaced from the argument.
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDESESSIONPARTICIPATION$10, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(provideSessionParticipation);
        }
    }


    /**
     * Inserts the value as the ith "provide-session-participation" element
     */
    @Override
    public void insertProvideSessionParticipation(int i, boolean provideSessionParticipation) {
        // Creates at i and writes the flag inside one lock; later elements shift up by one.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDESESSIONPARTICIPATION$10, i);
            target.setBooleanValue(provideSessionParticipation);
        }
    }


    /**
     * Appends the value as the last "provide-session-participation" element
     */
    @Override
    public void addProvideSessionParticipation(boolean provideSessionParticipation) {
        // Appends a flag element; with none present it becomes index 0.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDESESSIONPARTICIPATION$10);
            target.setBooleanValue(provideSessionParticipation);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-session-participation" element
     */
    @Override
    public BooleanPermission insertNewProvideSessionParticipation(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Returns an empty typed node at i for the typed view's add to fill.
            target = (BooleanPermission)get_store().insert_element_user(PROVIDESESSIONPARTICIPATION$10, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-session-participation" element
     */
    @Override
    public BooleanPermission addNewProvideSessionParticipation() {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Appends an empty typed node; it reads as unset until given a value.
            target = (BooleanPermission)get_store().add_element_user(PROVIDESESSIONPARTICIPATION$10);
            return target;
        }
    }


    /**
     * Removes the ith "provide-session-participation" element
     */
    @Override
    public void removeProvideSessionParticipation(int i) {
        // Later provide-session-participation elements shift down by one.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDESESSIONPARTICIPATION$10, i);
        }
    }


    /**
     * Gets a List of "provide-activities" elements
     */
    @Override
    public List<Boolean> getProvideActivitiesList() {
        // Boolean view over provide-activities flags, read from and written to the store on every
        // call; null cannot be stored through set or add because it is unboxed first.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideActivitiesList extends AbstractList<Boolean> {
                @Override
                public Boolean get(int i) {
                    return getProvideActivitiesArray(i);
                }

                @Override
                public Boolean set(int i, Boolean obj) {
                    // Flag read before overwrite so the previous value can be returned as List.set
                    // requires.
                    Boolean old = getProvideActivitiesArray(i);
                    setProvideActivitiesArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, Boolean element) {
                    // Delegates to the value-taking insert so the new element starts out holding
                    // its flag.
                    insertProvideActivities(index, element);
                }

                @Override
                public Boolean remove(int i) {
                    Boolean old = getProvideActivitiesArray(i);
                    removeProvideActivities(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideActivitiesArray();
                }
            }
            return new ProvideActivitiesList();
        }
    }


    /**
     * Gets array of all "provide-activities" elements
     */
    @Override
    public boolean[] getProvideActivitiesArray() {
        // One primitive per provide-activities element in store order; for false, true the result
        // is {false, true}.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDEACTIVITIES$12, targetList);
            boolean[] result = new boolean[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getBooleanValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-activities" element
     */
    @Override
    public boolean getProvideActivitiesArray(int i) {
        // A missing index throws instead of returning a default flag, so a caller cannot mistake
        // absence for false.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEACTIVITIES$12, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-activities" elements
     */
    @Override
    public List<BooleanPermission> xgetProvideActivitiesList() {
        // Typed view over provide-activities nodes sharing state with the Boolean view.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideActivitiesList extends AbstractList<BooleanPermission> {
                @Override
                public BooleanPermission get(int i) {
                    return xgetProvideActivitiesArray(i);
                }

                @Override
                public BooleanPermission set(int i, BooleanPermission obj) {
                    BooleanPermission old = xgetProvideActivitiesArray(i);
                    xsetProvideActivitiesArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, BooleanPermission element) {
                    // Creates an empty node at index and copies element's content into it.
                    insertNewProvideActivities(index).set(element);
                }

                @Override
                public BooleanPermission remove(int i) {
                    BooleanPermission old = xgetProvideActivitiesArray(i);
                    removeProvideActivities(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideActivitiesArray();
                }
            }
            return new ProvideActivitiesList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-activities" elements
     */
    @Override
    public BooleanPermission[] xgetProvideActivitiesArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<BooleanPermission> targetList = new ArrayList<>();
            // The store fills the scratch list with typed nodes, which are then copied into an
            // exactly sized array.
            get_store().find_all_element_users(PROVIDEACTIVITIES$12, targetList);
            BooleanPermission[] result = new BooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-activities" element
     */
    @Override
    public BooleanPermission xgetProvideActivitiesArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEACTIVITIES$12, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-activities" element
     */
    @Override
    public int sizeOfProvideActivitiesArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Count of provide-activities children only; this is what both list views report as
            // size.
            return get_store().count_elements(PROVIDEACTIVITIES$12);
        }
    }


    /**
     * Sets array of all "provide-activities" element
     */
    @Override
    public void setProvideActivitiesArray(boolean[] provideActivitiesArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Sets the run from the primitive array; extra elements are dropped and missing ones
            // added so that counts match.
            arraySetterHelper(provideActivitiesArray, PROVIDEACTIVITIES$12);
        }
    }


    /**
     * Sets ith "provide-activities" element
     */
    @Override
    public void setProvideActivitiesArray(int i, boolean provideActivities) {
        // Replaces the flag at an existing index; insert or add is needed to grow the run.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEACTIVITIES$12, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setBooleanValue(provideActivities);
        }
    }


    /**
     * Sets (as xml) array of all "provide-activities" element
     */
    @Override
    public void xsetProvideActivitiesArray(BooleanPermission[] provideActivitiesArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed bulk setter; after it the count equals the array length.
            arraySetterHelper(provideActivitiesArray, PROVIDEACTIVITIES$12);
        }
    }


    /**
     * Sets (as xml) ith "provide-activities" element
     */
    @Override
    public void xsetProvideActivitiesArray(int i, BooleanPermission provideActivities) {
        // Copies from the argument onto the existing node at i; position is unchanged.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEACTIVITIES$12, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(provideActivities);
        }
    }


    /**
     * Inserts the value as the ith "provide-activities" element
     */
    @Override
    public void insertProvideActivities(int i, boolean provideActivities) {
        // One locked call creates the element at i and writes its flag; elements from i onward
        // shift up.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDEACTIVITIES$12, i);
            target.setBooleanValue(provideActivities);
        }
    }


    /**
     * Appends the value as the last "provide-activities" element
     */
    @Override
    public void addProvideActivities(boolean provideActivities) {
        // Appends with the flag already set; the index is the count before the call.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDEACTIVITIES$12);
            target.setBooleanValue(provideActivities);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-activities" element
     */
    @Override
    public BooleanPermission insertNewProvideActivities(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Empty typed node at i, filled by the typed view's add straight after.
            target = (BooleanPermission)get_store().insert_element_user(PROVIDEACTIVITIES$12, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-activities" element
     */
    @Override
    public BooleanPermission addNewProvideActivities() {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Empty typed node appended; the caller must set its value.
            target = (BooleanPermission)get_store().add_element_user(PROVIDEACTIVITIES$12);
            return target;
        }
    }


    /**
     * Removes the ith "provide-activities" element
     */
    @Override
    public void removeProvideActivities(int i) {
        // Removes the i-th provide-activities element; later ones shift down.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDEACTIVITIES$12, i);
        }
    }


    /**
     * Gets a List of "provide-class" elements
     */
    @Override
    public List<Boolean> getProvideClassList() {
        // Boolean view over provide-class flags with the same live behaviour as the other flag
        // views; a null Boolean given to set or add fails on unboxing before any write.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideClassList extends AbstractList<Boolean> {
                @Override
                public Boolean get(int i) {
                    // Boxes the flag read by the indexed primitive getter; a bad index throws
                    // IndexOutOfBoundsException.
                    return getProvideClassArray(i);
                }

                @Override
                public Boolean set(int i, Boolean obj) {
                    Boolean old = getProvideClassArray(i);
                    setProvideClassArray(i, obj);
                    // The returned value is the flag held before the overwrite.
                    return old;
                }

                @Override
                public void add(int index, Boolean element) {
                    // Inserts with its value in one step through the value-taking insert.
                    insertProvideClass(index, element);
                }

                @Override
                public Boolean remove(int i) {
                    Boolean old = getProvideClassArray(i);
                    removeProvideClass(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideClassArray();
                }
            }
            return new ProvideClassList();
        }
    }


    /**
     * Gets array of all "provide-class" elements
     */
    @Override
    public boolean[] getProvideClassArray() {
        // Converts every provide-class element to a primitive, keeping store order; zero elements
        // give a zero-length array.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDECLASS$14, targetList);
            boolean[] result = new boolean[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getBooleanValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-class" element
     */
    @Override
    public boolean getProvideClassArray(int i) {
        // Index counts only provide-class elements; a miss throws IndexOutOfBoundsException.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDECLASS$14, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-class" elements
     */
    @Override
    public List<BooleanPermission> xgetProvideClassList() {
        // Typed view over the same provide-class elements, sharing count and removal with the
        // Boolean view.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideClassList extends AbstractList<BooleanPermission> {
                @Override
                public BooleanPermission get(int i) {
                    return xgetProvideClassArray(i);
                }

                @Override
                public BooleanPermission set(int i, BooleanPermission obj) {
                    BooleanPermission old = xgetProvideClassArray(i);
                    xsetProvideClassArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, BooleanPermission element) {
                    // A new empty node is created at index and its content copied from element.
                    insertNewProvideClass(index).set(element);
                }

                @Override
                public BooleanPermission remove(int i) {
                    BooleanPermission old = xgetProvideClassArray(i);
                    removeProvideClass(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideClassArray();
                }
            }
            return new ProvideClassList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-class" elements
     */
    @Override
    public BooleanPermission[] xgetProvideClassArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<BooleanPermission> targetList = new ArrayList<>();
            // Fills the scratch list with typed provide-class nodes for copying into the result
            // array.
            get_store().find_all_element_users(PROVIDECLASS$14, targetList);
            BooleanPermission[] result = new BooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-class" element
     */
    @Override
    public BooleanPermission xgetProvideClassArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDECLASS$14, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-class" element
     */
    @Override
    public int sizeOfProvideClassArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Upper bound for all indexed provide-class accessors in both views.
            return get_store().count_elements(PROVIDECLASS$14);
        }
    }


    /**
     * Sets array of all "provide-class" element
     */
    @Override
    public void setProvideClassArray(boolean[] provideClassArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Makes the provide-class run match the primitive array in length and values.
            arraySetterHelper(provideClassArray, PROVIDECLASS$14);
        }
    }


    /**
     * Sets ith "provide-class" element
     */
    @Override
    public void setProvideClassArray(int i, boolean provideClass) {
        // Changes the flag of an existing element in place; it never appends.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDECLASS$14, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setBooleanValue(provideClass);
        }
    }


    /**
     * Sets (as xml) array of all "provide-class" element
     */
    @Override
    public void xsetProvideClassArray(BooleanPermission[] provideClassArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed bulk setter; each resulting child takes content from the node at the same
            // position.
            arraySetterHelper(provideClassArray, PROVIDECLASS$14);
        }
    }


    /**
     * Sets (as xml) ith "provide-class" element
     */
    @Override
    public void xsetProvideClassArray(int i, BooleanPermission provideClass) {
        // The node at i is kept and overwritten from the argument rather than swapped for it.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDECLASS$14, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(provideClass);
        }
    }


    /**
     * Inserts the value as the ith "provide-class" element
     */
    @Override
    public void insertProvideClass(int i, boolean provideClass) {
        // Create at i and set the flag in one locked call; inserting false at 2 into true, true
        // gives true, true, false.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDECLASS$14, i);
            target.setBooleanValue(provideClass);
        }
    }


    /**
     * Appends the value as the last "provide-class" element
     */
    @Override
    public void addProvideClass(boolean provideClass) {
        // Appends a flag element after the last provide-class child.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDECLASS$14);
            target.setBooleanValue(provideClass);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-class" element
     */
    @Override
    public BooleanPermission insertNewProvideClass(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Typed insert returning an empty node for the caller to fill.
            target = (BooleanPermission)get_store().insert_element_user(PROVIDECLASS$14, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-class" element
     */
    @Override
    public BooleanPermission addNewProvideClass() {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Typed append returning an empty node.
            target = (BooleanPermission)get_store().add_element_user(PROVIDECLASS$14);
            return target;
        }
    }


    /**
     * Removes the ith "provide-class" element
     */
    @Override
    public void removeProvideClass(int i) {
        // Later provide-class elements move down one index after removal.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDECLASS$14, i);
        }
    }


    /**
     * Gets a List of "provide-mood" elements
     */
    @Override
    public List<Boolean> getProvideMoodList() {
        // Boolean view over provide-mood flags; it holds no state, so it stays in step with edits
        // made through any other accessor.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideMoodList extends AbstractList<Boolean> {
                @Override
                public Boolean get(int i) {
                    return getProvideMoodArray(i);
                }

                @Override
                public Boolean set(int i, Boolean obj) {
                    Boolean old = getProvideMoodArray(i);
                    setProvideMoodArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, Boolean element) {
                    insertProvideMood(index, element);
                }

                @Override
                public Boolean remove(int i) {
                    // Captures the flag first since index i points at the following element once
                    // removal is done.
                    Boolean old = getProvideMoodArray(i);
                    removeProvideMood(i);
                    return old;
                }

                @Override
                public int size() {
                    // Size is the live provide-mood count from the store.
                    return sizeOfProvideMoodArray();
                }
            }
            return new ProvideMoodList();
        }
    }


    /**
     * Gets array of all "provide-mood" elements
     */
    @Override
    public boolean[] getProvideMoodArray() {
        // Flags for all provide-mood elements in store order; a snapshot that does not follow
        // later edits.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDEMOOD$16, targetList);
            boolean[] result = new boolean[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getBooleanValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-mood" element
     */
    @Override
    public boolean getProvideMoodArray(int i) {
        // Throws on a missing index before calling getBooleanValue, so no null node is
        // dereferenced.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEMOOD$16, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-mood" elements
     */
    @Override
    public List<BooleanPermission> xgetProvideMoodList() {
        // Typed node view over provide-mood, sharing the count and removal methods with the
        // Boolean view.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideMoodList extends AbstractList<BooleanPermission> {
                @Override
                public BooleanPermission get(int i) {
                    return xgetProvideMoodArray(i);
                }

                @Override
                public BooleanPermission set(int i, BooleanPermission obj) {
                    BooleanPermission old = xgetProvideMoodArray(i);
                    xsetProvideMoodArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, BooleanPermission element) {
                    // Empty node inserted at index, then filled from element.
                    insertNewProvideMood(index).set(element);
                }

                @Override
                public BooleanPermission remove(int i) {
                    BooleanPermission old = xgetProvideMoodArray(i);
                    removeProvideMood(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideMoodArray();
                }
            }
            return new ProvideMoodList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-mood" elements
     */
    @Override
    public BooleanPermission[] xgetProvideMoodArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<BooleanPermission> targetList = new ArrayList<>();
            // Typed nodes for every provide-mood child, copied into an exactly sized array.
            get_store().find_all_element_users(PROVIDEMOOD$16, targetList);
            BooleanPermission[] result = new BooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-mood" element
     */
    @Override
    public BooleanPermission xgetProvideMoodArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEMOOD$16, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-mood" element
     */
    @Override
    public int sizeOfProvideMoodArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts provide-mood children only; valid indexes are 0 to this value minus one.
            return get_store().count_elements(PROVIDEMOOD$16);
        }
    }


    /**
     * Sets array of all "provide-mood" element
     */
    @Override
    public void setProvideMoodArray(boolean[] provideMoodArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Resizes the provide-mood run to the array length and writes each flag.
            arraySetterHelper(provideMoodArray, PROVIDEMOOD$16);
        }
    }


    /**
     * Sets ith "provide-mood" element
     */
    @Override
    public void setProvideMoodArray(int i, boolean provideMood) {
        // Existing element only; an index equal to the count throws rather than appending.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEMOOD$16, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setBooleanValue(provideMood);
        }
    }


    /**
     * Sets (as xml) array of all "provide-mood" element
     */
    @Override
    public void xsetProvideMoodArray(BooleanPermission[] provideMoodArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed bulk setter matching the run's length to the array's.
            arraySetterHelper(provideMoodArray, PROVIDEMOOD$16);
        }
    }


    /**
     * Sets (as xml) ith "provide-mood" element
     */
    @Override
    public void xsetProvideMoodArray(int i, BooleanPermission provideMood) {
        // Copies the argument's content onto the node already at i.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEMOOD$16, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(provideMood);
        }
    }


    /**
     * Inserts the value as the ith "provide-mood" element
     */
    @Override
    public void insertProvideMood(int i, boolean provideMood) {
        // Creates the element and sets its flag under one lock.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDEMOOD$16, i);
            target.setBooleanValue(provideMood);
        }
    }


    /**
     * Appends the value as the last "provide-mood" element
     */
    @Override
    public void addProvideMood(boolean provideMood) {
        // Appends with its flag set; with three flags present it becomes index 3.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDEMOOD$16);
            target.setBooleanValue(provideMood);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-mood" element
     */
    @Override
    public BooleanPermission insertNewProvideMood(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Returns an empty typed node at i.
            target = (BooleanPermission)get_store().insert_element_user(PROVIDEMOOD$16, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-mood" element
     */
    @Override
    public BooleanPermission addNewProvideMood() {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Returns an empty typed node appended at the end.
            target = (BooleanPermission)get_store().add_element_user(PROVIDEMOOD$16);
            return target;
        }
    }


    /**
     * Removes the ith "provide-mood" element
     */
    @Override
    public void removeProvideMood(int i) {
        // Deletes the i-th provide-mood element; later ones shift down.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDEMOOD$16, i);
        }
    }


    /**
     * Gets a List of "provide-place-type" elements
     */
    @Override
    public List<Boolean> getProvidePlaceTypeList() {
        // Boolean view over provide-place-type flags; each call goes back through the locked
        // indexed accessors, and a null Boolean passed to set or add throws on unboxing.
        synchronized (monitor()) {
            check_orphaned();
            class ProvidePlaceTypeList extends AbstractList<Boolean> {
                @Override
                public Boolean get(int i) {
                    return getProvidePlaceTypeArray(i);
                }

                @Override
                public Boolean set(int i, Boolean obj) {
                    Boolean old = getProvidePlaceTypeArray(i);
                    setProvidePlaceTypeArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, Boolean element) {
                    // Value-taking insert creates the element already holding its flag.
                    insertProvidePlaceType(index, element);
                }

                @Override
                public Boolean remove(int i) {
                    // Flag captured before removal for the return value.
                    Boolean old = getProvidePlaceTypeArray(i);
                    removeProvidePlaceType(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvidePlaceTypeArray();
                }
            }
            return new ProvidePlaceTypeList();
        }
    }


    /**
     * Gets array of all "provide-place-type" elements
     */
    @Override
    public boolean[] getProvidePlaceTypeArray() {
        // One primitive per provide-place-type element in store order; none gives a zero-length
        // array.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDEPLACETYPE$18, targetList);
            boolean[] result = new boolean[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getBooleanValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-place-type" element
     */
    @Override
    public boolean getProvidePlaceTypeArray(int i) {
        // A miss throws IndexOutOfBoundsException rather than yielding a default flag.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEPLACETYPE$18, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-place-type" elements
     */
    @Override
    public List<BooleanPermission> xgetProvidePlaceTypeList() {
        // Typed view over the same provide-place-type elements as the Boolean view.
        synchronized (monitor()) {
            check_orphaned();
            class ProvidePlaceTypeList extends AbstractList<BooleanPermission> {
                @Override
                public BooleanPermission get(int i) {
                    return xgetProvidePlaceTypeArray(i);
                }

                @Override
                public BooleanPermission set(int i, BooleanPermission obj) {
                    BooleanPermission old = xgetProvidePlaceTypeArray(i);
                    xsetProvidePlaceTypeArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, BooleanPermission element) {
                    // Creates an empty node at index and copies element's content into it.
                    insertNewProvidePlaceType(index).set(element);
                }

                @Override
                public BooleanPermission remove(int i) {
                    BooleanPermission old = xgetProvidePlaceTypeArray(i);
                    removeProvidePlaceType(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvidePlaceTypeArray();
                }
            }
            return new ProvidePlaceTypeList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-place-type" elements
     */
    @Override
    public BooleanPermission[] xgetProvidePlaceTypeArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<BooleanPermission> targetList = new ArrayList<>();
            // Collects typed provide-place-type nodes for the snapshot array.
            get_store().find_all_element_users(PROVIDEPLACETYPE$18, targetList);
            BooleanPermission[] result = new BooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-place-type" element
     */
    @Override
    public BooleanPermission xgetProvidePlaceTypeArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEPLACETYPE$18, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-place-type" element
     */
    @Override
    public int sizeOfProvidePlaceTypeArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Shared size for both provide-place-type views.
            return get_store().count_elements(PROVIDEPLACETYPE$18);
        }
    }


    /**
     * Sets array of all "provide-place-type" element
     */
    @Override
    public void setProvidePlaceTypeArray(boolean[] providePlaceTypeArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Makes the run match the primitive array in length and values.
            arraySetterHelper(providePlaceTypeArray, PROVIDEPLACETYPE$18);
        }
    }


    /**
     * Sets ith "provide-place-type" element
     */
    @Override
    public void setProvidePlaceTypeArray(int i, boolean providePlaceType) {
        // Overwrites an existing flag; indexes at or past the count throw.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEPLACETYPE$18, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setBooleanValue(providePlaceType);
        }
    }


    /**
     * Sets (as xml) array of all "provide-place-type" element
     */
    @Override
    public void xsetProvidePlaceTypeArray(BooleanPermission[] providePlaceTypeArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed bulk setter; count afterwards equals the array length.
            arraySetterHelper(providePlaceTypeArray, PROVIDEPLACETYPE$18);
        }
    }


    /**
     * Sets (as xml) ith "provide-place-type" element
     */
    @Override
    public void xsetProvidePlaceTypeArray(int i, BooleanPermission providePlaceType) {
        // Replaces the content of the node at i from the argument; position is kept.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEPLACETYPE$18, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(providePlaceType);
        }
    }


    /**
     * Inserts the value as the ith "provide-place-type" element
     */
    @Override
    public void insertProvidePlaceType(int i, boolean providePlaceType) {
        // Creates at i and sets the flag in one locked step; following elements shift up.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDEPLACETYPE$18, i);
            target.setBooleanValue(providePlaceType);
        }
    }


    /**
     * Appends the value as the last "provide-place-type" element
     */
    @Override
    public void addProvidePlaceType(boolean providePlaceType) {
        // Appends a flag element after the last provide-place-type child.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDEPLACETYPE$18);
            target.setBooleanValue(providePlaceType);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-place-type" element
     */
    @Override
    public BooleanPermission insertNewProvidePlaceType(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Empty typed node at i for the caller to fill.
            target = (BooleanPermission)get_store().insert_element_user(PROVIDEPLACETYPE$18, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-place-type" element
     */
    @Override
    public BooleanPermission addNewProvidePlaceType() {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Empty typed node appended at the end.
            target = (BooleanPermission)get_store().add_element_user(PROVIDEPLACETYPE$18);
            return target;
        }
    }


    /**
     * Removes the ith "provide-place-type" element
     */
    @Override
    public void removeProvidePlaceType(int i) {
        // Removes the i-th provide-place-type element; later ones shift down.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDEPLACETYPE$18, i);
        }
    }


    /**
     * Gets a List of "provide-status-icon" elements
     */
    @Override
    public List<Boolean> getProvideStatusIconList() {
        // Boolean view over provide-status-icon flags, read from the store on every call; set and
        // add unbox their argument, so null throws NullPointerException before any write.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideStatusIconList extends AbstractList<Boolean> {
                @Override
                public Boolean get(int i) {
                    return getProvideStatusIconArray(i);
                }

                @Override
                public Boolean set(int i, Boolean obj) {
                    // Previous flag returned; setting true over false returns false.
                    Boolean old = getProvideStatusIconArray(i);
                    setProvideStatusIconArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, Boolean element) {
                    // Inserts through the value-taking insert so the element is never left empty.
                    insertProvideStatusIcon(index, element);
                }

                @Override
                public Boolean remove(int i) {
                    Boolean old = getProvideStatusIconArray(i);
                    removeProvideStatusIcon(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideStatusIconArray();
                }
            }
            return new ProvideStatusIconList();
        }
    }


    /**
     * Gets array of all "provide-status-icon" elements
     */
    @Override
    public boolean[] getProvideStatusIconArray() {
        // Primitive flags for every provide-status-icon element in store order.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDESTATUSICON$20, targetList);
            boolean[] result = new boolean[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getBooleanValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-status-icon" element
     */
    @Override
    public boolean getProvideStatusIconArray(int i) {
        // Counts only provide-status-icon elements toward i; a miss throws
        // IndexOutOfBoundsException.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDESTATUSICON$20, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-status-icon" elements
     */
    @Override
    public List<BooleanPermission> xgetProvideStatusIconList() {
        // Typed node view over provide-status-icon, sharing its count and removal methods with the
        // Boolean view.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideStatusIconList extends AbstractList<BooleanPermission> {
                @Override
                public BooleanPermission get(int i) {
                    return xgetProvideStatusIconArray(i);
                }

                @Override
                public BooleanPermission set(int i, BooleanPermission obj) {
                    BooleanPermission old = xgetProvideStatusIconArray(i);
                    xsetProvideStatusIconArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, BooleanPermission element) {
                    // Makes an empty node at index and fills it from element.
                    insertNewProvideStatusIcon(index).set(element);
                }

                @Override
                public BooleanPermission remove(int i) {
                    BooleanPermission old = xgetProvideStatusIconArray(i);
                    removeProvideStatusIcon(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideStatusIconArray();
                }
            }
            return new ProvideStatusIconList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-status-icon" elements
     */
    @Override
    public BooleanPermission[] xgetProvideStatusIconArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<BooleanPermission> targetList = new ArrayList<>();
            // Typed nodes collected for copying into an exactly sized array.
            get_store().find_all_element_users(PROVIDESTATUSICON$20, targetList);
            BooleanPermission[] result = new BooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-status-icon" element
     */
    @Override
    public BooleanPermission xgetProvideStatusIconArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDESTATUSICON$20, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-status-icon" element
     */
    @Override
    public int sizeOfProvideStatusIconArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Upper bound for every indexed provide-status-icon accessor.
            return get_store().count_elements(PROVIDESTATUSICON$20);
        }
    }


    /**
     * Sets array of all "provide-status-icon" element
     */
    @Override
    public void setProvideStatusIconArray(boolean[] provideStatusIconArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Resizes and fills the run from the primitive array.
            arraySetterHelper(provideStatusIconArray, PROVIDESTATUSICON$20);
        }
    }


    /**
     * Sets ith "provide-status-icon" element
     */
    @Override
    public void setProvideStatusIconArray(int i, boolean provideStatusIcon) {
        // In-place overwrite; nothing is created for a missing index.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDESTATUSICON$20, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setBooleanValue(provideStatusIcon);
        }
    }


    /**
     * Sets (as xml) array of all "provide-status-icon" element
     */
    @Override
    public void xsetProvideStatusIconArray(BooleanPermission[] provideStatusIconArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed bulk setter over the provide-status-icon run.
            arraySetterHelper(provideStatusIconArray, PROVIDESTATUSICON$20);
        }
    }


    /**
     * Sets (as xml) ith "provide-status-icon" element
     */
    @Override
    public void xsetProvideStatusIconArray(int i, BooleanPermission provideStatusIcon) {
        // Copies from the argument onto the existing node at i.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDESTATUSICON$20, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(provideStatusIcon);
        }
    }


    /**
     * Inserts the value as the ith "provide-status-icon" element
     */
    @Override
    public void insertProvideStatusIcon(int i, boolean provideStatusIcon) {
        // Create and write under one lock, so the element never appears without its flag.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDESTATUSICON$20, i);
            target.setBooleanValue(provideStatusIcon);
        }
    }


    /**
     * Appends the value as the last "provide-status-icon" element
     */
    @Override
    public void addProvideStatusIcon(boolean provideStatusIcon) {
        // Appends a flag element; its index is the previous count.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDESTATUSICON$20);
            target.setBooleanValue(provideStatusIcon);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-status-icon" element
     */
    @Override
    public BooleanPermission insertNewProvideStatusIcon(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Returns an empty typed node at i.
            target = (BooleanPermission)get_store().insert_element_user(PROVIDESTATUSICON$20, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-status-icon" element
     */
    @Override
    public BooleanPermission addNewProvideStatusIcon() {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Returns an empty typed node appended at the end.
            target = (BooleanPermission)get_store().add_element_user(PROVIDESTATUSICON$20);
            return target;
        }
    }


    /**
     * Removes the ith "provide-status-icon" element
     */
    @Override
    public void removeProvideStatusIcon(int i) {
        // Later provide-status-icon elements move down one index.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDESTATUSICON$20, i);
        }
    }


    /**
     * Gets a List of "provide-time-offset" elements
     */
    @Override
    public List<Boolean> getProvideTimeOffsetList() {
        // Boolean view over provide-time-offset flags with the same live delegation as the other
        // flag views.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideTimeOffsetList extends AbstractList<Boolean> {
                @Override
                public Boolean get(int i) {
                    return getProvideTimeOffsetArray(i);
                }

                @Override
                public Boolean set(int i, Boolean obj) {
                    // Flag captured before the overwrite for the return value.
                    Boolean old = getProvideTimeOffsetArray(i);
                    setProvideTimeOffsetArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, Boolean element) {
                    // Value-taking insert, so creation and write happen together.
                    insertProvideTimeOffset(index, element);
                }

                @Override
                public Boolean remove(int i) {
                    Boolean old = getProvideTimeOffsetArray(i);
                    removeProvideTimeOffset(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideTimeOffsetArray();
                }
            }
            return new ProvideTimeOffsetList();
        }
    }


    /**
     * Gets array of all "provide-time-offset" elements
     */
    @Override
    public boolean[] getProvideTimeOffsetArray() {
        // Flags for all provide-time-offset elements; zero elements give a zero-length array.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDETIMEOFFSET$22, targetList);
            boolean[] result = new boolean[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getBooleanValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-time-offset" element
     */
    @Override
    public boolean getProvideTimeOffsetArray(int i) {
        // Throws for a missing index instead of returning a default.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDETIMEOFFSET$22, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-time-offset" elements
     */
    @Override
    public List<BooleanPermission> xgetProvideTimeOffsetList() {
        // Typed node view over provide-time-offset elements; changes show in the Boolean view too.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideTimeOffsetList extends AbstractList<BooleanPermission> {
                @Override
                public BooleanPermission get(int i) {
                    return xgetProvideTimeOffsetArray(i);
                }

                @Override
                public BooleanPermission set(int i, BooleanPermission obj) {
                    BooleanPermission old = xgetProvideTimeOffsetArray(i);
                    xsetProvideTimeOffsetArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, BooleanPermission element) {
                    // Empty node created at index, then filled from element.
                    insertNewProvideTimeOffset(index).set(element);
                }

                @Override
                public BooleanPermission remove(int i) {
                    BooleanPermission old = xgetProvideTimeOffsetArray(i);
                    removeProvideTimeOffset(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideTimeOffsetArray();
                }
            }
            return new ProvideTimeOffsetList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-time-offset" elements
     */
    @Override
    public BooleanPermission[] xgetProvideTimeOffsetArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<BooleanPermission> targetList = new ArrayList<>();
            // Collects typed provide-time-offset nodes.
            get_store().find_all_element_users(PROVIDETIMEOFFSET$22, targetList);
            BooleanPermission[] result = new BooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-time-offset" element
     */
    @Override
    public BooleanPermission xgetProvideTimeOffsetArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDETIMEOFFSET$22, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-time-offset" element
     */
    @Override
    public int sizeOfProvideTimeOffsetArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Count of provide-time-offset children, used as size by both views.
            return get_store().count_elements(PROVIDETIMEOFFSET$22);
        }
    }


    /**
     * Sets array of all "provide-time-offset" element
     */
    @Override
    public void setProvideTimeOffsetArray(boolean[] provideTimeOffsetArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Makes the run match the primitive array.
            arraySetterHelper(provideTimeOffsetArray, PROVIDETIMEOFFSET$22);
        }
    }


    /**
     * Sets ith "provide-time-offset" element
     */
    @Override
    public void setProvideTimeOffsetArray(int i, boolean provideTimeOffset) {
        // Overwrites an existing flag in place.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDETIMEOFFSET$22, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setBooleanValue(provideTimeOffset);
        }
    }


    /**
     * Sets (as xml) array of all "provide-time-offset" element
     */
    @Override
    public void xsetProvideTimeOffsetArray(BooleanPermission[] provideTimeOffsetArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed bulk setter; the run ends with as many children as the array has entries.
            arraySetterHelper(provideTimeOffsetArray, PROVIDETIMEOFFSET$22);
        }
    }


    /**
     * Sets (as xml) ith "provide-time-offset" element
     */
    @Override
    public void xsetProvideTimeOffsetArray(int i, BooleanPermission provideTimeOffset) {
        // Copies content onto the existing node at i.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDETIMEOFFSET$22, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(provideTimeOffset);
        }
    }


    /**
     * Inserts the value as the ith "provide-time-offset" element
     */
    @Override
    public void insertProvideTimeOffset(int i, boolean provideTimeOffset) {
        // Creates at i and writes the flag under one lock; inserting at 0 shifts every existing
        // element up by one.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDETIMEOFFSET$22, i);
            target.setBooleanValue(provideTimeOffset);
        }
    }


    /**
     * Appends the value as the last "provide-time-offset" element
     */
    @Override
    public void addProvideTimeOffset(boolean provideTimeOffset) {
        // Appends with its flag set.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDETIMEOFFSET$22);
            target.setBooleanValue(provideTimeOffset);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-time-offset" element
     */
    @Override
    public BooleanPermission insertNewProvideTimeOffset(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Empty typed node inserted at i.
            target = (BooleanPermission)get_store().insert_element_user(PROVIDETIMEOFFSET$22, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-time-offset" element
     */
    @Override
    public BooleanPermission addNewProvideTimeOffset() {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Empty typed node appended.
            target = (BooleanPermission)get_store().add_element_user(PROVIDETIMEOFFSET$22);
            return target;
        }
    }


    /**
     * Removes the ith "provide-time-offset" element
     */
    @Override
    public void removeProvideTimeOffset(int i) {
        // Removes the i-th provide-time-offset element; later ones shift down.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDETIMEOFFSET$22, i);
        }
    }


    /**
     * Gets a List of "provide-note" elements
     */
    @Override
    public List<Boolean> getProvideNoteList() {
        // Boolean view over provide-note flags; nothing is cached, and a null Boolean passed to
        // set or add throws on unboxing.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideNoteList extends AbstractList<Boolean> {
                @Override
                public Boolean get(int i) {
                    return getProvideNoteArray(i);
                }

                @Override
                public Boolean set(int i, Boolean obj) {
                    // Returns the flag held before the overwrite.
                    Boolean old = getProvideNoteArray(i);
                    setProvideNoteArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, Boolean element) {
                    // Inserts with its value through the value-taking insert.
                    insertProvideNote(index, element);
                }

                @Override
                public Boolean remove(int i) {
                    Boolean old = getProvideNoteArray(i);
                    removeProvideNote(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideNoteArray();
                }
            }
            return new ProvideNoteList();
        }
    }


    /**
     * Gets array of all "provide-note" elements
     */
    @Override
    public boolean[] getProvideNoteArray() {
        // One primitive per provide-note element in store order; a snapshot.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDENOTE$24, targetList);
            boolean[] result = new boolean[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getBooleanValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-note" element
     */
    @Override
    public boolean getProvideNoteArray(int i) {
        // A missing index throws IndexOutOfBoundsException.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDENOTE$24, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-note" elements
     */
    @Override
    public List<BooleanPermission> xgetProvideNoteList() {
        // Typed view over provide-note nodes sharing state with the Boolean view.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideNoteList extends AbstractList<BooleanPermission> {
                @Override
                public BooleanPermission get(int i) {
                    return xgetProvideNoteArray(i);
                }

                @Override
                public BooleanPermission set(int i, BooleanPermission obj) {
                    BooleanPermission old = xgetProvideNoteArray(i);
                    xsetProvideNoteArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, BooleanPermission element) {
                    // Empty node at index filled from element.
                    insertNewProvideNote(index).set(element);
                }

                @Override
                public BooleanPermission remove(int i) {
                    BooleanPermission old = xgetProvideNoteArray(i);
                    removeProvideNote(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideNoteArray();
                }
            }
            return new ProvideNoteList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-note" elements
     */
    @Override
    public BooleanPermission[] xgetProvideNoteArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<BooleanPermission> targetList = new ArrayList<>();
            // Typed provide-note nodes collected for the result array.
            get_store().find_all_element_users(PROVIDENOTE$24, targetList);
            BooleanPermission[] result = new BooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-note" element
     */
    @Override
    public BooleanPermission xgetProvideNoteArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDENOTE$24, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-note" element
     */
    @Override
    public int sizeOfProvideNoteArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Shared bound for both provide-note views.
            return get_store().count_elements(PROVIDENOTE$24);
        }
    }


    /**
     * Sets array of all "provide-note" element
     */
    @Override
    public void setProvideNoteArray(boolean[] provideNoteArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Makes the run match the primitive array in length and values.
            arraySetterHelper(provideNoteArray, PROVIDENOTE$24);
        }
    }


    /**
     * Sets ith "provide-note" element
     */
    @Override
    public void setProvideNoteArray(int i, boolean provideNote) {
        // Existing element only; it never appends.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDENOTE$24, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setBooleanValue(provideNote);
        }
    }


    /**
     * Sets (as xml) array of all "provide-note" element
     */
    @Override
    public void xsetProvideNoteArray(BooleanPermission[] provideNoteArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed bulk setter over provide-note.
            arraySetterHelper(provideNoteArray, PROVIDENOTE$24);
        }
    }


    /**
     * Sets (as xml) ith "provide-note" element
     */
    @Override
    public void xsetProvideNoteArray(int i, BooleanPermission provideNote) {
        // Overwrites the node at i from the argument.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDENOTE$24, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(provideNote);
        }
    }


    /**
     * Inserts the value as the ith "provide-note" element
     */
    @Override
    public void insertProvideNote(int i, boolean provideNote) {
        // Creation and write under one lock.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDENOTE$24, i);
            target.setBooleanValue(provideNote);
        }
    }


    /**
     * Appends the value as the last "provide-note" element
     */
    @Override
    public void addProvideNote(boolean provideNote) {
        // Appends after the last provide-note element.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDENOTE$24);
            target.setBooleanValue(provideNote);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-note" element
     */
    @Override
    public BooleanPermission insertNewProvideNote(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Empty typed node at i.
            target = (BooleanPermission)get_store().insert_element_user(PROVIDENOTE$24, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-note" element
     */
    @Override
    public BooleanPermission addNewProvideNote() {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Empty typed node appended.
            target = (BooleanPermission)get_store().add_element_user(PROVIDENOTE$24);
            return target;
        }
    }


    /**
     * Removes the ith "provide-note" element
     */
    @Override
    public void removeProvideNote(int i) {
        // Later provide-note elements shift down after removal.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDENOTE$24, i);
        }
    }


    /**
     * Gets a List of "provide-geopriv" elements
     */
    @Override
    public List<ProvideGeoprivDocument.ProvideGeopriv.Enum> getProvideGeoprivList() {
        // List view of provide-geopriv values as enum constants rather than flags. Reads and
        // writes go through getEnumValue and setEnumValue on each element, so the view shows only
        // values the enum type can hold; like the flag views it re-reads the store on every call.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideGeoprivList extends AbstractList<ProvideGeoprivDocument.ProvideGeopriv.Enum> {
                @Override
                public ProvideGeoprivDocument.ProvideGeopriv.Enum get(int i) {
                    // Returns the enum constant of the i-th element, or throws
                    // IndexOutOfBoundsException when there is none.
                    return getProvideGeoprivArray(i);
                }

                @Override
                public ProvideGeoprivDocument.ProvideGeopriv.Enum set(int i, ProvideGeoprivDocument.ProvideGeopriv.Enum obj) {
                    // old holds the previous constant, which is returned after the new one has
                    // been written.
                    ProvideGeoprivDocument.ProvideGeopriv.Enum old = getProvideGeoprivArray(i);
                    setProvideGeoprivArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, ProvideGeoprivDocument.ProvideGeopriv.Enum element) {
                    // Delegates to the enum-taking insert, so the element is created already
                    // carrying its value.
                    insertProvideGeopriv(index, element);
                }

                @Override
                public ProvideGeoprivDocument.ProvideGeopriv.Enum remove(int i) {
                    // Constant read before removal, since index i then refers to the following
                    // element.
                    ProvideGeoprivDocument.ProvideGeopriv.Enum old = getProvideGeoprivArray(i);
                    removeProvideGeopriv(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideGeoprivArray();
                }
            }
            return new ProvideGeoprivList();
        }
    }


    /**
     * Gets array of all "provide-geopriv" elements
     */
    @Override
    public ProvideGeoprivDocument.ProvideGeopriv.Enum[] getProvideGeoprivArray() {
        // Reads each element's enum value and casts it to the provide-geopriv enum type, filling
        // result in store order; no elements give a zero-length array.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDEGEOPRIV$26, targetList);
            ProvideGeoprivDocument.ProvideGeopriv.Enum[] result = new ProvideGeoprivDocument.ProvideGeopriv.Enum[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                // getEnumValue returns the library's general enum base type, so the cast narrows
                // it to the constant type this element uses.
                result[i] = (ProvideGeoprivDocument.ProvideGeopriv.Enum)((SimpleValue)targetList.get(i)).getEnumValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-geopriv" element
     */
    @Override
    public ProvideGeoprivDocument.ProvideGeopriv.Enum getProvideGeoprivArray(int i) {
        // Null check comes before the enum read, so a missing index throws instead of
        // dereferencing null.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEGEOPRIV$26, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return (ProvideGeoprivDocument.ProvideGeopriv.Enum)target.getEnumValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-geopriv" elements
     */
    @Override
    public List<ProvideGeoprivDocument.ProvideGeopriv> xgetProvideGeoprivList() {
        // Typed view yielding the provide-geopriv nodes themselves; it shares the count and
        // removal methods with the enum view, so both always show the same elements.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideGeoprivList extends AbstractList<ProvideGeoprivDocument.ProvideGeopriv> {
                @Override
                public ProvideGeoprivDocument.ProvideGeopriv get(int i) {
                    return xgetProvideGeoprivArray(i);
                }

                @Override
                public ProvideGeoprivDocument.ProvideGeopriv set(int i, ProvideGeoprivDocument.ProvideGeopriv obj) {
                    ProvideGeoprivDocument.ProvideGeopriv old = xgetProvideGeoprivArray(i);
                    xsetProvideGeoprivArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, ProvideGeoprivDocument.ProvideGeopriv element) {
                    // Empty node created at index, then filled from element's content.
                    insertNewProvideGeopriv(index).set(element);
                }

                @Override
                public ProvideGeoprivDocument.ProvideGeopriv remove(int i) {
                    ProvideGeoprivDocument.ProvideGeopriv old = xgetProvideGeoprivArray(i);
                    removeProvideGeopriv(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideGeoprivArray();
                }
            }
            return new ProvideGeoprivList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-geopriv" elements
     */
    @Override
    public ProvideGeoprivDocument.ProvideGeopriv[] xgetProvideGeoprivArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<ProvideGeoprivDocument.ProvideGeopriv> targetList = new ArrayList<>();
            // Collects typed provide-geopriv nodes for the snapshot array.
            get_store().find_all_element_users(PROVIDEGEOPRIV$26, targetList);
            ProvideGeoprivDocument.ProvideGeopriv[] result = new ProvideGeoprivDocument.ProvideGeopriv[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-geopriv" element
     */
    @Override
    public ProvideGeoprivDocument.ProvideGeopriv xgetProvideGeoprivArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ProvideGeoprivDocument.ProvideGeopriv target = null;
            target = (ProvideGeoprivDocument.ProvideGeopriv)get_store().find_element_user(PROVIDEGEOPRIV$26, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-geopriv" element
     */
    @Override
    public int sizeOfProvideGeoprivArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts provide-geopriv children under their own namespace URI; the bound for both
            // views.
            return get_store().count_elements(PROVIDEGEOPRIV$26);
        }
    }


    /**
     * Sets array of all "provide-geopriv" element
     */
    @Override
    public void setProvideGeoprivArray(ProvideGeoprivDocument.ProvideGeopriv.Enum[] provideGeoprivArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Enum-array form of the bulk setter: the run is resized to the array length and each
            // element gets the matching constant.
            arraySetterHelper(provideGeoprivArray, PROVIDEGEOPRIV$26);
        }
    }


    /**
     * Sets ith "provide-geopriv" element
     */
    @Override
    public void setProvideGeoprivArray(int i, ProvideGeoprivDocument.ProvideGeopriv.Enum provideGeopriv) {
        // Overwrites the value of an existing element; an index at or past the count throws.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEGEOPRIV$26, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Writes the constant as the element's value; the element keeps its position.
            target.setEnumValue(provideGeopriv);
        }
    }


    /**
     * Sets (as xml) array of all "provide-geopriv" element
     */
    @Override
    public void xsetProvideGeoprivArray(ProvideGeoprivDocument.ProvideGeopriv[] provideGeoprivArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed bulk setter; each resulting child takes content from the node at the same
            // position.
            arraySetterHelper(provideGeoprivArray, PROVIDEGEOPRIV$26);
        }
    }


    /**
     * Sets (as xml) ith "provide-geopriv" element
     */
    @Override
    public void xsetProvideGeoprivArray(int i, ProvideGeoprivDocument.ProvideGeopriv provideGeopriv) {
        // Copies content from the argument onto the node at i rather than attaching the argument.
        synchronized (monitor()) {
            check_orphaned();
            ProvideGeoprivDocument.ProvideGeopriv target = null;
            target = (ProvideGeoprivDocument.ProvideGeopriv)get_store().find_element_user(PROVIDEGEOPRIV$26, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(provideGeopriv);
        }
    }


    /**
     * Inserts the value as the ith "provide-geopriv" element
     */
    @Override
    public void insertProvideGeopriv(int i, ProvideGeoprivDocument.ProvideGeopriv.Enum provideGeopriv) {
        // Creates the element at i and writes its constant under one lock, so other callers
        // holding the monitor never see it empty.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDEGEOPRIV$26, i);
            target.setEnumValue(provideGeopriv);
        }
    }


    /**
     * Appends the value as the last "provide-geopriv" element
     */
    @Override
    public void addProvideGeopriv(ProvideGeoprivDocument.ProvideGeopriv.Enum provideGeopriv) {
        // Appends an element already carrying its constant; its index is the previous count.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDEGEOPRIV$26);
            target.setEnumValue(provideGeopriv);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-geopriv" element
     */
    @Override
    public ProvideGeoprivDocument.ProvideGeopriv insertNewProvideGeopriv(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ProvideGeoprivDocument.ProvideGeopriv target = null;
            // Typed insert leaving the node empty, used by the typed view's add.
            target = (ProvideGeoprivDocument.ProvideGeopriv)get_store().insert_element_user(PROVIDEGEOPRIV$26, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-geopriv" element
     */
    @Override
    public ProvideGeoprivDocument.ProvideGeopriv addNewProvideGeopriv() {
        synchronized (monitor()) {
            check_orphaned();
            ProvideGeoprivDocument.ProvideGeopriv target = null;
            // Typed append leaving the node empty for the caller.
            target = (ProvideGeoprivDocument.ProvideGeopriv)get_store().add_element_user(PROVIDEGEOPRIV$26);
            return target;
        }
    }


    /**
     * Removes the ith "provide-geopriv" element
     */
    @Override
    public void removeProvideGeopriv(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the i-th provide-geopriv element for both views; later ones shift down.
            get_store().remove_element(PROVIDEGEOPRIV$26, i);
        }
    }


    /**
     * Gets a List of "provide-all-attributes" elements
     */
    @Override
    public List<ProvideAllAttributesDocument.ProvideAllAttributes> getProvideAllAttributesList() {
        // Live view over provide-all-attributes nodes; like the other element-object views it has
        // no value-converting form and re-reads the store on every call.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideAllAttributesList extends AbstractList<ProvideAllAttributesDocument.ProvideAllAttributes> {
                @Override
                public ProvideAllAttributesDocument.ProvideAllAttributes get(int i) {
                    return getProvideAllAttributesArray(i);
                }

                @Override
                public ProvideAllAttributesDocument.ProvideAllAttributes set(int i, ProvideAllAttributesDocument.ProvideAllAttributes obj) {
                    ProvideAllAttributesDocument.ProvideAllAttributes old = getProvideAllAttributesArray(i);
                    setProvideAllAttributesArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, ProvideAllAttributesDocument.ProvideAllAttributes element) {
                    // A new empty child is made at index and its content set from element; the
                    // argument itself is not attached.
                    insertNewProvideAllAttributes(index).set(element);
                }

                @Override
                public ProvideAllAttributesDocument.ProvideAllAttributes remove(int i) {
                    // Fetch before removal so the removed node can be returned.
                    ProvideAllAttributesDocument.ProvideAllAttributes old = getProvideAllAttributesArray(i);
                    removeProvideAllAttributes(i);
                    return old;
                }

                @Override
                public int size() {
                    // Size is the live count of provide-all-attributes children.
                    return sizeOfProvideAllAttributesArray();
                }
            }
            return new ProvideAllAttributesList();
        }
    }


    /**
     * Gets array of all "provide-all-attributes" elements
     */
    @Override
    public ProvideAllAttributesDocument.ProvideAllAttributes[] getProvideAllAttributesArray() {
        // Snapshot of all provide-all-attributes children; zero-length when there are none.
        synchronized (monitor()) {
            check_orphaned();
            List<ProvideAllAttributesDocument.ProvideAllAttributes> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDEALLATTRIBUTES$28, targetList);
            ProvideAllAttributesDocument.ProvideAllAttributes[] result = new ProvideAllAttributesDocument.ProvideAllAttributes[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets ith "provide-all-attributes" element
     */
    @Override
    public ProvideAllAttributesDocument.ProvideAllAttributes getProvideAllAttributesArray(int i) {
        // Index counts only provide-all-attributes children; a miss throws
        // IndexOutOfBoundsException.
        synchronized (monitor()) {
            check_orphaned();
            ProvideAllAttributesDocument.ProvideAllAttributes target = null;
            target = (ProvideAllAttributesDocument.ProvideAllAttributes)get_store().find_element_user(PROVIDEALLATTRIBUTES$28, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-all-attributes" element
     */
    @Override
    public int sizeOfProvideAllAttributesArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Upper bound for the indexed provide-all-attributes accessors.
            return get_store().count_elements(PROVIDEALLATTRIBUTES$28);
        }
    }


    /**
     * Sets array of all "provide-all-attributes" element
     */
    @Override
    public void setProvideAllAttributesArray(ProvideAllAttributesDocument.ProvideAllAttributes[] provideAllAttributesArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Makes the run of provide-all-attributes children match the array in count and
            // content.
            arraySetterHelper(provideAllAttributesArray, PROVIDEALLATTRIBUTES$28);
        }
    }


    /**
     * Sets ith "provide-all-attributes" element
     */
    @Override
    public void setProvideAllAttributesArray(int i, ProvideAllAttributesDocument.ProvideAllAttributes provideAllAttributes) {
        // In-place overwrite of an existing child; grows nothing.
        synchronized (monitor()) {
            check_orphaned();
            ProvideAllAttributesDocument.ProvideAllAttributes target = null;
            target = (ProvideAllAttributesDocument.ProvideAllAttributes)get_store().find_element_user(PROVIDEALLATTRIBUTES$28, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Content copied from provideAllAttributes; the node stays at index i.
            target.set(provideAllAttributes);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-all-attributes" element
     */
    @Override
    public ProvideAllAttributesDocument.ProvideAllAttributes insertNewProvideAllAttributes(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ProvideAllAttributesDocument.ProvideAllAttributes target = null;
            // Empty child inserted at i; those at i and beyond shift up.
            target = (ProvideAllAttributesDocument.ProvideAllAttributes)get_store().insert_element_user(PROVIDEALLATTRIBUTES$28, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-all-attributes" element
     */
    @Override
    public ProvideAllAttributesDocument.ProvideAllAttributes addNewProvideAllAttributes() {
        synchronized (monitor()) {
            check_orphaned();
            ProvideAllAttributesDocument.ProvideAllAttributes target = null;
            // Empty child appended after the last one.
            target = (ProvideAllAttributesDocument.ProvideAllAttributes)get_store().add_element_user(PROVIDEALLATTRIBUTES$28);
            return target;
        }
    }


    /**
     * Removes the ith "provide-all-attributes" element
     */
    @Override
    public void removeProvideAllAttributes(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later provide-all-attributes children shift down by one.
            get_store().remove_element(PROVIDEALLATTRIBUTES$28, i);
        }
    }


    /**
     * Gets a List of "provide-registration-state" elements
     */
    @Override
    public List<Boolean> getProvideRegistrationStateList() {
        // Boolean view over provide-registration-state flags; a null Boolean passed to set or add
        // throws on unboxing before any write.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideRegistrationStateList extends AbstractList<Boolean> {
                @Override
                public Boolean get(int i) {
                    return getProvideRegistrationStateArray(i);
                }

                @Override
                public Boolean set(int i, Boolean obj) {
                    // Flag captured before overwrite; overwriting true with true still returns
                    // true.
                    Boolean old = getProvideRegistrationStateArray(i);
                    setProvideRegistrationStateArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, Boolean element) {
                    // Value-taking insert, so creation and write are one locked step.
                    insertProvideRegistrationState(index, element);
                }

                @Override
                public Boolean remove(int i) {
                    Boolean old = getProvideRegistrationStateArray(i);
                    removeProvideRegistrationState(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideRegistrationStateArray();
                }
            }
            return new ProvideRegistrationStateList();
        }
    }


    /**
     * Gets array of all "provide-registration-state" elements
     */
    @Override
    public boolean[] getProvideRegistrationStateArray() {
        // Flags for all provide-registration-state elements in store order.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDEREGISTRATIONSTATE$30, targetList);
            boolean[] result = new boolean[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getBooleanValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-registration-state" element
     */
    @Override
    public boolean getProvideRegistrationStateArray(int i) {
        // Throws for a missing index rather than reporting a default flag.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEREGISTRATIONSTATE$30, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-registration-state" elements
     */
    @Override
    public List<BooleanPermission> xgetProvideRegistrationStateList() {
        // Typed view over provide-registration-state nodes, sharing state with the Boolean view.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideRegistrationStateList extends AbstractList<BooleanPermission> {
                @Override
                public BooleanPermission get(int i) {
                    return xgetProvideRegistrationStateArray(i);
                }

                @Override
                public BooleanPermission set(int i, BooleanPermission obj) {
                    BooleanPermission old = xgetProvideRegistrationStateArray(i);
                    xsetProvideRegistrationStateArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, BooleanPermission element) {
                    // Empty node at index, then filled from element.
                    insertNewProvideRegistrationState(index).set(element);
                }

                @Override
                public BooleanPermission remove(int i) {
                    BooleanPermission old = xgetProvideRegistrationStateArray(i);
                    removeProvideRegistrationState(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideRegistrationStateArray();
                }
            }
            return new ProvideRegistrationStateList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-registration-state" elements
     */
    @Override
    public BooleanPermission[] xgetProvideRegistrationStateArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<BooleanPermission> targetList = new ArrayList<>();
            // Typed nodes collected for the snapshot array.
            get_store().find_all_element_users(PROVIDEREGISTRATIONSTATE$30, targetList);
            BooleanPermission[] result = new BooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-registration-state" element
     */
    @Override
    public BooleanPermission xgetProvideRegistrationStateArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEREGISTRATIONSTATE$30, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-registration-state" element
     */
    @Override
    public int sizeOfProvideRegistrationStateArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Count of provide-registration-state children; both views report this as size.
            return get_store().count_elements(PROVIDEREGISTRATIONSTATE$30);
        }
    }


    /**
     * Sets array of all "provide-registration-state" element
     */
    @Override
    public void setProvideRegistrationStateArray(boolean[] provideRegistrationStateArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Run resized and filled from the primitive array.
            arraySetterHelper(provideRegistrationStateArray, PROVIDEREGISTRATIONSTATE$30);
        }
    }


    /**
     * Sets ith "provide-registration-state" element
     */
    @Override
    public void setProvideRegistrationStateArray(int i, boolean provideRegistrationState) {
        // Existing element only; an index equal to the count throws.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEREGISTRATIONSTATE$30, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setBooleanValue(provideRegistrationState);
        }
    }


    /**
     * Sets (as xml) array of all "provide-registration-state" element
     */
    @Override
    public void xsetProvideRegistrationStateArray(BooleanPermission[] provideRegistrationStateArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed bulk setter over provide-registration-state.
            arraySetterHelper(provideRegistrationStateArray, PROVIDEREGISTRATIONSTATE$30);
        }
    }


    /**
     * Sets (as xml) ith "provide-registration-state" element
     */
    @Override
    public void xsetProvideRegistrationStateArray(int i, BooleanPermission provideRegistrationState) {
        // Copies content from the argument onto the node at i.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEREGISTRATIONSTATE$30, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(provideRegistrationState);
        }
    }


    /**
     * Inserts the value as the ith "provide-registration-state" element
     */
    @Override
    public void insertProvideRegistrationState(int i, boolean provideRegistrationState) {
        // Creates at i and writes the flag under one lock.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDEREGISTRATIONSTATE$30, i);
            target.setBooleanValue(provideRegistrationState);
        }
    }


    /**
     * Appends the value as the last "provide-registration-state" element
     */
    @Override
    public void addProvideRegistrationState(boolean provideRegistrationState) {
        // Appends with its flag set; with no elements it becomes index 0.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDEREGISTRATIONSTATE$30);
            target.setBooleanValue(provideRegistrationState);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-registration-state" element
     */
    @Override
    public BooleanPermission insertNewProvideRegistrationState(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Empty typed node at i.
            target = (BooleanPermission)get_store().insert_element_user(PROVIDEREGISTRATIONSTATE$30, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-registration-state" element
     */
    @Override
    public BooleanPermission addNewProvideRegistrationState() {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Empty typed node appended.
            target = (BooleanPermission)get_store().add_element_user(PROVIDEREGISTRATIONSTATE$30);
            return target;
        }
    }


    /**
     * Removes the ith "provide-registration-state" element
     */
    @Override
    public void removeProvideRegistrationState(int i) {
        // Removes the i-th provide-registration-state element; later ones shift down.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDEREGISTRATIONSTATE$30, i);
        }
    }


    /**
     * Gets a List of "provide-barring-state" elements
     */
    @Override
    public List<Boolean> getProvideBarringStateList() {
        // Boolean view over provide-barring-state flags, live like the other flag views; null
        // given to set or add fails on unboxing.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideBarringStateList extends AbstractList<Boolean> {
                @Override
                public Boolean get(int i) {
                    return getProvideBarringStateArray(i);
                }

                @Override
                public Boolean set(int i, Boolean obj) {
                    // Returns the previous flag after the new one is written.
                    Boolean old = getProvideBarringStateArray(i);
                    setProvideBarringStateArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, Boolean element) {
                    // Inserts through the value-taking insert.
                    insertProvideBarringState(index, element);
                }

                @Override
                public Boolean remove(int i) {
                    Boolean old = getProvideBarringStateArray(i);
                    removeProvideBarringState(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideBarringStateArray();
                }
            }
            return new ProvideBarringStateList();
        }
    }


    /**
     * Gets array of all "provide-barring-state" elements
     */
    @Override
    public boolean[] getProvideBarringStateArray() {
        // One primitive per provide-barring-state element; a snapshot that later edits do not
        // change.
        synchronized (monitor()) {
            check_orphaned();
            List<SimpleValue> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDEBARRINGSTATE$32, targetList);
            boolean[] result = new boolean[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getBooleanValue();
            }
            return result;
        }
    }


    /**
     * Gets ith "provide-barring-state" element
     */
    @Override
    public boolean getProvideBarringStateArray(int i) {
        // A missing index throws IndexOutOfBoundsException.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEBARRINGSTATE$32, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) a List of "provide-barring-state" elements
     */
    @Override
    public List<BooleanPermission> xgetProvideBarringStateList() {
        // Typed node view over the same provide-barring-state elements.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideBarringStateList extends AbstractList<BooleanPermission> {
                @Override
                public BooleanPermission get(int i) {
                    return xgetProvideBarringStateArray(i);
                }

                @Override
                public BooleanPermission set(int i, BooleanPermission obj) {
                    BooleanPermission old = xgetProvideBarringStateArray(i);
                    xsetProvideBarringStateArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, BooleanPermission element) {
                    // Empty node created at index and filled from element.
                    insertNewProvideBarringState(index).set(element);
                }

                @Override
                public BooleanPermission remove(int i) {
                    BooleanPermission old = xgetProvideBarringStateArray(i);
                    removeProvideBarringState(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfProvideBarringStateArray();
                }
            }
            return new ProvideBarringStateList();
        }
    }


    /**
     * Gets (as xml) array of all "provide-barring-state" elements
     */
    @Override
    public BooleanPermission[] xgetProvideBarringStateArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<BooleanPermission> targetList = new ArrayList<>();
            // Collects typed provide-barring-state nodes.
            get_store().find_all_element_users(PROVIDEBARRINGSTATE$32, targetList);
            BooleanPermission[] result = new BooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets (as xml) ith "provide-barring-state" element
     */
    @Override
    public BooleanPermission xgetProvideBarringStateArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEBARRINGSTATE$32, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-barring-state" element
     */
    @Override
    public int sizeOfProvideBarringStateArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Shared bound for both provide-barring-state views.
            return get_store().count_elements(PROVIDEBARRINGSTATE$32);
        }
    }


    /**
     * Sets array of all "provide-barring-state" element
     */
    @Override
    public void setProvideBarringStateArray(boolean[] provideBarringStateArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Makes the run match the primitive array.
            arraySetterHelper(provideBarringStateArray, PROVIDEBARRINGSTATE$32);
        }
    }


    /**
     * Sets ith "provide-barring-state" element
     */
    @Override
    public void setProvideBarringStateArray(int i, boolean provideBarringState) {
        // Overwrites an existing flag; never appends.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROVIDEBARRINGSTATE$32, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setBooleanValue(provideBarringState);
        }
    }


    /**
     * Sets (as xml) array of all "provide-barring-state" element
     */
    @Override
    public void xsetProvideBarringStateArray(BooleanPermission[] provideBarringStateArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed bulk setter; count afterwards equals the array length.
            arraySetterHelper(provideBarringStateArray, PROVIDEBARRINGSTATE$32);
        }
    }


    /**
     * Sets (as xml) ith "provide-barring-state" element
     */
    @Override
    public void xsetProvideBarringStateArray(int i, BooleanPermission provideBarringState) {
        // Copies onto the node at i; position unchanged.
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEBARRINGSTATE$32, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(provideBarringState);
        }
    }


    /**
     * Inserts the value as the ith "provide-barring-state" element
     */
    @Override
    public void insertProvideBarringState(int i, boolean provideBarringState) {
        // Create and write under one lock; elements from i onward shift up.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().insert_element_user(PROVIDEBARRINGSTATE$32, i);
            target.setBooleanValue(provideBarringState);
        }
    }


    /**
     * Appends the value as the last "provide-barring-state" element
     */
    @Override
    public void addProvideBarringState(boolean provideBarringState) {
        // Appends a flag element after the last provide-barring-state child.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PROVIDEBARRINGSTATE$32);
            target.setBooleanValue(provideBarringState);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-barring-state" element
     */
    @Override
    public BooleanPermission insertNewProvideBarringState(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Empty typed node at i.
            target = (BooleanPermission)get_store().insert_element_user(PROVIDEBARRINGSTATE$32, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-barring-state" element
     */
    @Override
    public BooleanPermission addNewProvideBarringState() {
        synchronized (monitor()) {
            check_orphaned();
            BooleanPermission target = null;
            // Empty typed node appended.
            target = (BooleanPermission)get_store().add_element_user(PROVIDEBARRINGSTATE$32);
            return target;
        }
    }


    /**
     * Removes the ith "provide-barring-state" element
     */
    @Override
    public void removeProvideBarringState(int i) {
        // Later provide-barring-state elements shift down after removal.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROVIDEBARRINGSTATE$32, i);
        }
    }


    /**
     * Gets a List of "provide-unknown-attribute" elements
     */
    @Override
    public List<UnknownBooleanPermission> getProvideUnknownAttributeList() {
        // Live view over provide-unknown-attribute nodes; as with the other element-object views,
        // the elements are typed nodes with no plain-value form, and each call goes back to the
        // store.
        synchronized (monitor()) {
            check_orphaned();
            class ProvideUnknownAttributeList extends AbstractList<UnknownBooleanPermission> {
                @Override
                public UnknownBooleanPermission get(int i) {
                    return getProvideUnknownAttributeArray(i);
                }

                @Override
                public UnknownBooleanPermission set(int i, UnknownBooleanPermission obj) {
                    UnknownBooleanPermission old = getProvideUnknownAttributeArray(i);
                    setProvideUnknownAttributeArray(i, obj);
                    return old;
                }

                @Override
                public void add(int index, UnknownBooleanPermission element) {
                    // New empty child made at index and its content set from element, so the list
                    // holds the store node, not the argument.
                    insertNewProvideUnknownAttribute(index).set(element);
                }

                @Override
                public UnknownBooleanPermission remove(int i) {
                    // Node fetched before removal because index i then names the next child or
                    // nothing.
                    UnknownBooleanPermission old = getProvideUnknownAttributeArray(i);
                    removeProvideUnknownAttribute(i);
                    return old;
                }

                @Override
                public int size() {
                    // Live count from the store, following edits made by any accessor.
                    return sizeOfProvideUnknownAttributeArray();
                }
            }
            return new ProvideUnknownAttributeList();
        }
    }


    /**
     * Gets array of all "provide-unknown-attribute" elements
     */
    @Override
    public UnknownBooleanPermission[] getProvideUnknownAttributeArray() {
        // Snapshot of all provide-unknown-attribute children; zero-length when none exist.
        synchronized (monitor()) {
            check_orphaned();
            List<UnknownBooleanPermission> targetList = new ArrayList<>();
            get_store().find_all_element_users(PROVIDEUNKNOWNATTRIBUTE$34, targetList);
            UnknownBooleanPermission[] result = new UnknownBooleanPermission[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets ith "provide-unknown-attribute" element
     */
    @Override
    public UnknownBooleanPermission getProvideUnknownAttributeArray(int i) {
        // Only provide-unknown-attribute children count toward i; a miss throws
        // IndexOutOfBoundsException.
        synchronized (monitor()) {
            check_orphaned();
            UnknownBooleanPermission target = null;
            target = (UnknownBooleanPermission)get_store().find_element_user(PROVIDEUNKNOWNATTRIBUTE$34, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Returns number of "provide-unknown-attribute" element
     */
    @Override
    public int sizeOfProvideUnknownAttributeArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Upper bound for every indexed provide-unknown-attribute accessor.
            return get_store().count_elements(PROVIDEUNKNOWNATTRIBUTE$34);
        }
    }


    /**
     * Sets array of all "provide-unknown-attribute" element
     */
    @Override
    public void setProvideUnknownAttributeArray(UnknownBooleanPermission[] provideUnknownAttributeArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Makes the run match the array in count and content.
            arraySetterHelper(provideUnknownAttributeArray, PROVIDEUNKNOWNATTRIBUTE$34);
        }
    }


    /**
     * Sets ith "provide-unknown-attribute" element
     */
    @Override
    public void setProvideUnknownAttributeArray(int i, UnknownBooleanPermission provideUnknownAttribute) {
        // Overwrites an existing child in place; an index at or past the count throws.
        synchronized (monitor()) {
            check_orphaned();
            UnknownBooleanPermission target = null;
            target = (UnknownBooleanPermission)get_store().find_element_user(PROVIDEUNKNOWNATTRIBUTE$34, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies content from the argument; the node already in the tree stays at i.
            target.set(provideUnknownAttribute);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-unknown-attribute" element
     */
    @Override
    public UnknownBooleanPermission insertNewProvideUnknownAttribute(int i) {
        synchronized (monitor()) {
            check_orphaned();
            UnknownBooleanPermission target = null;
            // Empty child inserted at i; later ones shift up by one.
            target = (UnknownBooleanPermission)get_store().insert_element_user(PROVIDEUNKNOWNATTRIBUTE$34, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "provide-unknown-attribute" element
     */
    @Override
    public UnknownBooleanPermission addNewProvideUnknownAttribute() {
        synchronized (monitor()) {
            check_orphaned();
            UnknownBooleanPermission target = null;
            // Empty child appended; its index is the count before the call.
            target = (UnknownBooleanPermission)get_store().add_element_user(PROVIDEUNKNOWNATTRIBUTE$34);
            return target;
        }
    }


    /**
     * Removes the ith "provide-unknown-attribute" element
     */
    @Override
    public void removeProvideUnknownAttribute(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Deletes the i-th provide-unknown-attribute child; later ones shift down by one.
            get_store().remove_element(PROVIDEUNKNOWNATTRIBUTE$34, i);
        }
    }
}

/*
 * Wraps one provide-service-permission XML element so callers can read and edit its children by
 * name: an optional all-services child and five repeatable text children, service-uri,
 * service-uri-scheme, occurrence-id, class and service-id. Each accessor takes the monitor() lock,
 * calls check_orphaned(), and then works on the element store from get_store(), finding, counting,
 * inserting or removing children by qualified name and index. The object keeps no child data of
 * its own besides the name keys. Each repeatable child has plain-string methods and typed
 * x-methods over the same elements, an array form copied at call time, and a list form that reads
 * through to the store on every call. The list views and the single-value setters are built on the
 * index-based methods, so an index past the end comes out as IndexOutOfBoundsException.
 */
package sysaVio.impl;

import sysaVio.ProvideServicePermission;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provideServicePermission(@urn:ietf:params:xml:ns:pres-rules).
 * <p>
 * This is a complex type.
 */
public class ProvideServicePermissionImpl extends XmlComplexContentImpl implements ProvideServicePermission
{
    /**
     * Children are matched by namespace plus local name, so a child with the right local name in a
     * different namespace is not seen by any method that uses this key.
     */
    private static final QName ALLSERVICES_QNAME = new QName("urn:ietf:params:xml:ns:pres-rules", "all-services");
    private static final QName SERVICEURI_QNAME = new QName("urn:ietf:params:xml:ns:pres-rules", "service-uri");
    private static final QName SERVICEURISCHEME_QNAME = new QName("urn:ietf:params:xml:ns:pres-rules", "service-uri-scheme");
    private static final QName OCCURRENCEID_QNAME = new QName("urn:ietf:params:xml:ns:pres-rules", "occurrence-id");
    /**
     * Key for the class children that every Class1 method reads, counts and edits.
     */
    private static final QName CLASS1_QNAME = new QName("urn:ietf:params:xml:ns:pres-rules", "class");
    /**
     * Unlike the five keys above, this one is in the urn:oma:xml:prs:pres-rules namespace, so a
     * service-id child must carry that namespace to be counted, found or removed here.
     */
    private static final QName SERVICEID_QNAME = new QName("urn:oma:xml:prs:pres-rules", "service-id");

    /**
     * Instances are bound to a schema type given at construction; the base class keeps it and
     * there is no further setup.
     */
    public ProvideServicePermissionImpl(SchemaType sType)
    {
        // All child access goes through the store that the base class manages, which is why no
        // fields beyond the name keys are declared.
        super(sType);
    }

    /**
     * Gets the "all-services" element
     */
    public AllServices getAllServices() {
        // Each method here runs inside this lock, so reads and edits made through this object are
        // serialized against each other.
        synchronized (monitor()) {
            // Runs before any store access in every method, so using this object after its element
            // has been detached from the document fails at this check instead of reading a
            // detached store.
            check_orphaned();
            AllServices target = null;
            // Index 0 asks for the first all-services child; the store answers null when there is
            // none.
            target = (AllServices)get_store().find_element_user(ALLSERVICES_QNAME, 0);
            // Absence is reported as null rather than an empty element, so callers test for null
            // or call isSetAllServices first.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "all-services" element
     */
    public boolean isSetAllServices() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts instead of fetching, so the answer is true for one or more children: a count
            // of 0 gives false, 1 or 2 give true.
            return get_store().count_elements(ALLSERVICES_QNAME) != 0;
        }
    }

    /**
     * Sets the "all-services" element
     */
    public void setAllServices(AllServices allServices) {
        synchronized (monitor()) {
            check_orphaned();
            AllServices target = null;
            // Reusing the first existing child means repeated calls overwrite the same element
            // instead of appending more.
            target = (AllServices)get_store().find_element_user(ALLSERVICES_QNAME, 0);
            if (target == null) {
                // Only when none exists is an empty child appended, so target is non-null on the
                // next line in both branches.
                target = (AllServices)get_store().add_element_user(ALLSERVICES_QNAME);
            }
            // Copies the given value's content into the stored child; the argument object itself
            // does not become part of the tree.
            target.set(allServices);
        }
    }

    /**
     * Appends and returns a new empty "all-services" element
     */
    public AllServices addNewAllServices() {
        synchronized (monitor()) {
            check_orphaned();
            AllServices target = null;
            // Appends without looking for an existing child, unlike setAllServices, so calling it
            // when one is present leaves two all-services children.
            target = (AllServices)get_store().add_element_user(ALLSERVICES_QNAME);
            return target;
        }
    }

    /**
     * Unsets the "all-services" element
     */
    public void unsetAllServices() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the child at index 0; if two were present, one remains and
            // isSetAllServices still returns true.
            get_store().remove_element(ALLSERVICES_QNAME, 0);
        }
    }

    /**
     * Gets a List of "service-uri" elements
     */
    public List<String> getServiceUriList()
    {
        synchronized (monitor()) {
            check_orphaned();
            // The view stores nothing: every operation calls back into the index-based service-uri
            // methods, so it always shows the current children, including edits made by other
            // callers.
            final class ServiceUriList extends AbstractList<String>
            {
                @Override
                public String get(int i)
                    { return ProvideServicePermissionImpl.this.getServiceUriArray(i); }

                @Override
                public String set(int i, String o)
                {
                    // The old text is read first because List.set must return the replaced value
                    // and setServiceUriArray(int, String) returns nothing; an out-of-range index
                    // throws here before any write.
                    String old = ProvideServicePermissionImpl.this.getServiceUriArray(i);
                    ProvideServicePermissionImpl.this.setServiceUriArray(i, o);
                    return old;
                }

                /**
                 * AbstractList's add(o) calls add(size(), o), so appending through the view ends
                 * up in insertServiceUri at the end; with two URIs, add("x") inserts at index 2.
                 */
                @Override
                public void add(int i, String o)
                    { ProvideServicePermissionImpl.this.insertServiceUri(i, o); }

                @Override
                public String remove(int i)
                {
                    // Read before removal because the child is gone afterwards and List.remove
                    // must hand back its text.
                    String old = ProvideServicePermissionImpl.this.getServiceUriArray(i);
                    ProvideServicePermissionImpl.this.removeServiceUri(i);
                    return old;
                }

                /**
                 * Recounted from the store on each call; AbstractList's iterator and index checks
                 * depend on this value.
                 */
                @Override
                public int size()
                    { return ProvideServicePermissionImpl.this.sizeOfServiceUriArray(); }
                
            }
            
            // A new view per call; two views from separate calls see the same children because
            // neither holds a copy.
            return new ServiceUriList();
        }
    }

    /**
     * Gets array of all "service-uri" elements
     */
    public String[] getServiceUriArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<SimpleValue> targetList = new java.util.ArrayList<SimpleValue>();
            // Collects every service-uri child into targetList in document order.
            get_store().find_all_element_users(SERVICEURI_QNAME, targetList);
            // The result is a snapshot: later inserts or removals do not change it, unlike
            // getServiceUriList, and with no children it is an empty array, not null.
            String[] result = new String[targetList.size()];
            // Converts each child to its text in order, so two children give a two-element array
            // in the same order as in the document.
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = targetList.get(i).getStringValue();
            return result;
        }
    }

    /**
     * Gets ith "service-uri" element
     */
    public String getServiceUriArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The store gives null when i is at or past the number of children, for example i = 3
            // with three URIs.
            target = (SimpleValue)get_store().find_element_user(SERVICEURI_QNAME, i);
            if (target == null)
            {
                // Turns the null lookup into the exception that the list views and callers rely on
                // for bad indexes.
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets a List of "service-uri" elements
     */
    public List<XmlAnyURI> xgetServiceUriList()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Same live view as getServiceUriList, but over the typed XmlAnyURI children, so get
            // returns the stored element objects rather than copies of their text.
            final class ServiceUriList extends AbstractList<XmlAnyURI>
            {
                @Override
                public XmlAnyURI get(int i)
                    { return ProvideServicePermissionImpl.this.xgetServiceUriArray(i); }

                @Override
                public XmlAnyURI set(int i, XmlAnyURI o)
                {
                    XmlAnyURI old = ProvideServicePermissionImpl.this.xgetServiceUriArray(i);
                    ProvideServicePermissionImpl.this.xsetServiceUriArray(i, o);
                    return old;
                }

                /**
                 * Inserts an empty child at i and then copies o's value into it, because the store
                 * creates its own child objects and does not adopt o.
                 */
                @Override
                public void add(int i, XmlAnyURI o)
                    { ProvideServicePermissionImpl.this.insertNewServiceUri(i).set(o); }

                @Override
                public XmlAnyURI remove(int i)
                {
                    // Fetched before removal so the removed element can be returned, as
                    // List.remove requires.
                    XmlAnyURI old = ProvideServicePermissionImpl.this.xgetServiceUriArray(i);
                    ProvideServicePermissionImpl.this.removeServiceUri(i);
                    return old;
                }

                @Override
                public int size()
                    { return ProvideServicePermissionImpl.this.sizeOfServiceUriArray(); }
                
            }
            
            return new ServiceUriList();
        }
    }

    /**
     * Gets (as xml) array of all "service-uri" elements
     */
    public XmlAnyURI[] xgetServiceUriArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<XmlAnyURI> targetList = new java.util.ArrayList<XmlAnyURI>();
            get_store().find_all_element_users(SERVICEURI_QNAME, targetList);
            XmlAnyURI[] result = new XmlAnyURI[targetList.size()];
            // toArray fills the pre-sized array, so the result holds the stored XmlAnyURI objects
            // in document order; the array is new but its elements are the children themselves.
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "service-uri" element
     */
    public XmlAnyURI xgetServiceUriArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            // The cast relies on service-uri children being typed as anyURI by the schema.
            target = (XmlAnyURI)get_store().find_element_user(SERVICEURI_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "service-uri" element
     */
    public int sizeOfServiceUriArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Used as the list view's size, so it must count the same children that the index
            // methods address.
            return get_store().count_elements(SERVICEURI_QNAME);
        }
    }

    /**
     * Sets array of all "service-uri" element
     */
    public void setServiceUriArray(String[] serviceUriArray) {
        synchronized (monitor()) {
            check_orphaned();
            // The base-class helper makes the service-uri children match the array, adding or
            // removing children until the counts agree and setting each in order; three stored
            // URIs and a two-element array leave two.
            arraySetterHelper(serviceUriArray, SERVICEURI_QNAME);
        }
    }

    /**
     * Sets ith "service-uri" element
     */
    public void setServiceUriArray(int i, String serviceUri) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Unlike insertServiceUri, this replaces the text of an existing child and never
            // changes the count.
            target = (SimpleValue)get_store().find_element_user(SERVICEURI_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(serviceUri);
        }
    }

    /**
     * Sets (as xml) array of all "service-uri" element
     */
    public void xsetServiceUriArray(XmlAnyURI[]serviceUriArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Same replacement as the String[] form, but each child takes its value from the
            // matching XmlAnyURI.
            arraySetterHelper(serviceUriArray, SERVICEURI_QNAME);
        }
    }

    /**
     * Sets (as xml) ith "service-uri" element
     */
    public void xsetServiceUriArray(int i, XmlAnyURI serviceUri) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI)get_store().find_element_user(SERVICEURI_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set copies the argument's value into the child found at i, so the caller's object
            // stays outside the document.
            target.set(serviceUri);
        }
    }

    /**
     * Inserts the value as the ith "service-uri" element
     */
    public void insertServiceUri(int i, String serviceUri) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Inserting at i shifts the child at i and every later one up by one: with [a, b],
            // insertServiceUri(1, "c") gives [a, c, b].
            target = (SimpleValue)get_store().insert_element_user(SERVICEURI_QNAME, i);
            // The new child is empty until this line fills it with the given text.
            target.setStringValue(serviceUri);
        }
    }

    /**
     * Appends the value as the last "service-uri" element
     */
    public void addServiceUri(String serviceUri) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The store places the new child after the last service-uri, so appending "x" to [a]
            // gives [a, x] without an index.
            target = (SimpleValue)get_store().add_element_user(SERVICEURI_QNAME);
            target.setStringValue(serviceUri);
        }
    }

    /**
     * Inserts and returns a new empty ith "service-uri" element
     */
    public XmlAnyURI insertNewServiceUri(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            // Returned empty for the caller to fill; the typed list view's add depends on this and
            // sets it at once.
            target = (XmlAnyURI)get_store().insert_element_user(SERVICEURI_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty "service-uri" element
     */
    public XmlAnyURI addNewServiceUri() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            // Returned unset; if the caller never sets it, an empty service-uri child stays in the
            // document.
            target = (XmlAnyURI)get_store().add_element_user(SERVICEURI_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "service-uri" element
     */
    public void removeServiceUri(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later children move down by one, so removing index 0 from [a, b, c] leaves [b, c]
            // with b now at index 0.
            get_store().remove_element(SERVICEURI_QNAME, i);
        }
    }

    /**
     * Gets a List of "service-uri-scheme" elements
     */
    public List<String> getServiceUriSchemeList()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Live view over service-uri-scheme text; each get(i) is a separate store lookup under
            // its own lock, so iterating n items makes n lookups.
            final class ServiceUriSchemeList extends AbstractList<String>
            {
                @Override
                public String get(int i)
                    { return ProvideServicePermissionImpl.this.getServiceUriSchemeArray(i); }

                @Override
                public String set(int i, String o)
                {
                    // Reading first makes an out-of-range index throw before
                    // setServiceUriSchemeArray runs, leaving the document unchanged.
                    String old = ProvideServicePermissionImpl.this.getServiceUriSchemeArray(i);
                    ProvideServicePermissionImpl.this.setServiceUriSchemeArray(i, o);
                    return old;
                }

                /**
                 * Delegates to insertServiceUriScheme, which shifts later schemes up, so add(0, s)
                 * makes s the first scheme.
                 */
                @Override
                public void add(int i, String o)
                    { ProvideServicePermissionImpl.this.insertServiceUriScheme(i, o); }

                @Override
                public String remove(int i)
                {
                    // The old text is captured for the return value before removeServiceUriScheme
                    // takes the child out.
                    String old = ProvideServicePermissionImpl.this.getServiceUriSchemeArray(i);
                    ProvideServicePermissionImpl.this.removeServiceUriScheme(i);
                    return old;
                }

                /**
                 * The only size source for the view, so the view's bounds follow whatever the
                 * store currently holds.
                 */
                @Override
                public int size()
                    { return ProvideServicePermissionImpl.this.sizeOfServiceUriSchemeArray(); }
                
            }
            
            return new ServiceUriSchemeList();
        }
    }

    /**
     * Gets array of all "service-uri-scheme" elements
     */
    public String[] getServiceUriSchemeArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<SimpleValue> targetList = new java.util.ArrayList<SimpleValue>();
            // No service-uri-scheme children gives an empty array here; this method does not
            // return null.
            get_store().find_all_element_users(SERVICEURISCHEME_QNAME, targetList);
            String[] result = new String[targetList.size()];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = targetList.get(i).getStringValue();
            return result;
        }
    }

    /**
     * Gets ith "service-uri-scheme" element
     */
    public String getServiceUriSchemeArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A null lookup means there is no scheme at index i.
            target = (SimpleValue)get_store().find_element_user(SERVICEURISCHEME_QNAME, i);
            if (target == null)
            {
                // Reported as IndexOutOfBoundsException so it matches the List contract of the
                // view above.
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets a List of "service-uri-scheme" elements
     */
    public List<XmlToken> xgetServiceUriSchemeList()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Typed view over the same children as getServiceUriSchemeList, giving XmlToken
            // objects instead of strings.
            final class ServiceUriSchemeList extends AbstractList<XmlToken>
            {
                @Override
                public XmlToken get(int i)
                    { return ProvideServicePermissionImpl.this.xgetServiceUriSchemeArray(i); }

                @Override
                public XmlToken set(int i, XmlToken o)
                {
                    XmlToken old = ProvideServicePermissionImpl.this.xgetServiceUriSchemeArray(i);
                    ProvideServicePermissionImpl.this.xsetServiceUriSchemeArray(i, o);
                    return old;
                }

                /**
                 * The inserted child is created empty by the store and then takes o's value, so o
                 * itself is not put into the document.
                 */
                @Override
                public void add(int i, XmlToken o)
                    { ProvideServicePermissionImpl.this.insertNewServiceUriScheme(i).set(o); }

                @Override
                public XmlToken remove(int i)
                {
                    // The returned object is the element that removeServiceUriScheme then takes
                    // out of the document.
                    XmlToken old = ProvideServicePermissionImpl.this.xgetServiceUriSchemeArray(i);
                    ProvideServicePermissionImpl.this.removeServiceUriScheme(i);
                    return old;
                }

                @Override
                public int size()
                    { return ProvideServicePermissionImpl.this.sizeOfServiceUriSchemeArray(); }
                
            }
            
            return new ServiceUriSchemeList();
        }
    }

    /**
     * Gets (as xml) array of all "service-uri-scheme" elements
     */
    public XmlToken[] xgetServiceUriSchemeArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<XmlToken> targetList = new java.util.ArrayList<XmlToken>();
            get_store().find_all_element_users(SERVICEURISCHEME_QNAME, targetList);
            XmlToken[] result = new XmlToken[targetList.size()];
            // Fills the array in document order; an empty store gives a zero-length array.
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "service-uri-scheme" element
     */
    public XmlToken xgetServiceUriSchemeArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // The cast relies on service-uri-scheme children being typed as token by the schema.
            target = (XmlToken)get_store().find_element_user(SERVICEURISCHEME_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "service-uri-scheme" element
     */
    public int sizeOfServiceUriSchemeArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts only service-uri-scheme children, not service-uri ones, since each key is
            // counted on its own.
            return get_store().count_elements(SERVICEURISCHEME_QNAME);
        }
    }

    /**
     * Sets array of all "service-uri-scheme" element
     */
    public void setServiceUriSchemeArray(String[] serviceUriSchemeArray) {
        synchronized (monitor()) {
            check_orphaned();
            // For example, one stored scheme and a three-element array end with three children:
            // the first overwritten and two appended.
            arraySetterHelper(serviceUriSchemeArray, SERVICEURISCHEME_QNAME);
        }
    }

    /**
     * Sets ith "service-uri-scheme" element
     */
    public void setServiceUriSchemeArray(int i, String serviceUriScheme) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Finds the existing child to overwrite; nothing is created when i is past the end.
            target = (SimpleValue)get_store().find_element_user(SERVICEURISCHEME_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Replaces only this child's text; its position and the other schemes stay as they
            // were.
            target.setStringValue(serviceUriScheme);
        }
    }

    /**
     * Sets (as xml) array of all "service-uri-scheme" element
     */
    public void xsetServiceUriSchemeArray(XmlToken[]serviceUriSchemeArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed counterpart of setServiceUriSchemeArray(String[]), setting each child from the
            // matching XmlToken.
            arraySetterHelper(serviceUriSchemeArray, SERVICEURISCHEME_QNAME);
        }
    }

    /**
     * Sets (as xml) ith "service-uri-scheme" element
     */
    public void xsetServiceUriSchemeArray(int i, XmlToken serviceUriScheme) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Same lookup as the string setter, returning the typed element for a value copy.
            target = (XmlToken)get_store().find_element_user(SERVICEURISCHEME_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the token's value into the existing child rather than placing the argument in
            // the document.
            target.set(serviceUriScheme);
        }
    }

    /**
     * Inserts the value as the ith "service-uri-scheme" element
     */
    public void insertServiceUriScheme(int i, String serviceUriScheme) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Shifts later schemes up: insertServiceUriScheme(0, "sip") on [tel] gives [sip, tel].
            target = (SimpleValue)get_store().insert_element_user(SERVICEURISCHEME_QNAME, i);
            target.setStringValue(serviceUriScheme);
        }
    }

    /**
     * Appends the value as the last "service-uri-scheme" element
     */
    public void addServiceUriScheme(String serviceUriScheme) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Appends after the last service-uri-scheme child and fills it with the given text in
            // one locked step.
            target = (SimpleValue)get_store().add_element_user(SERVICEURISCHEME_QNAME);
            target.setStringValue(serviceUriScheme);
        }
    }

    /**
     * Inserts and returns a new empty ith "service-uri-scheme" element
     */
    public XmlToken insertNewServiceUriScheme(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Returns the empty child for the caller to fill; xgetServiceUriSchemeList's add uses
            // it this way.
            target = (XmlToken)get_store().insert_element_user(SERVICEURISCHEME_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty "service-uri-scheme" element
     */
    public XmlToken addNewServiceUriScheme() {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // The appended child stays empty until the caller sets a value on it.
            target = (XmlToken)get_store().add_element_user(SERVICEURISCHEME_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "service-uri-scheme" element
     */
    public void removeServiceUriScheme(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Indexes of the schemes after i drop by one after this call.
            get_store().remove_element(SERVICEURISCHEME_QNAME, i);
        }
    }

    /**
     * Gets a List of "occurrence-id" elements
     */
    public List<String> getOccurrenceIdList()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Live string view over occurrence-id children; like the other views it keeps no copy
            // and re-reads the store on each call.
            final class OccurrenceIdList extends AbstractList<String>
            {
                @Override
                public String get(int i)
                    { return ProvideServicePermissionImpl.this.getOccurrenceIdArray(i); }

                @Override
                public String set(int i, String o)
                {
                    // An out-of-range i throws on this read, so setOccurrenceIdArray is never
                    // reached for a bad index.
                    String old = ProvideServicePermissionImpl.this.getOccurrenceIdArray(i);
                    ProvideServicePermissionImpl.this.setOccurrenceIdArray(i, o);
                    return old;
                }

                /**
                 * Appending via add(o) reaches here with i equal to the current size, so the new
                 * id goes after the last one.
                 */
                @Override
                public void add(int i, String o)
                    { ProvideServicePermissionImpl.this.insertOccurrenceId(i, o); }

                @Override
                public String remove(int i)
                {
                    // Captured before removal because List.remove returns the removed value.
                    String old = ProvideServicePermissionImpl.this.getOccurrenceIdArray(i);
                    ProvideServicePermissionImpl.this.removeOccurrenceId(i);
                    return old;
                }

                /**
                 * Drives iteration and bounds checks of the view, recounted on each call.
                 */
                @Override
                public int size()
                    { return ProvideServicePermissionImpl.this.sizeOfOccurrenceIdArray(); }
                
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
            java.util.List<SimpleValue> targetList = new java.util.ArrayList<SimpleValue>();
            // Gathers the occurrence-id children in document order before converting them.
            get_store().find_all_element_users(OCCURRENCEID_QNAME, targetList);
            String[] result = new String[targetList.size()];
            // The loop length is fixed at the number found, so the array length equals the child
            // count at call time.
            for (int i = 0, len = targetList.size() ; i < len ; i++)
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
            // A null result means fewer than i + 1 occurrence-id children exist.
            target = (SimpleValue)get_store().find_element_user(OCCURRENCEID_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets a List of "occurrence-id" elements
     */
    public List<XmlToken> xgetOccurrenceIdList()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Typed view over the occurrence-id children, returning the stored XmlToken elements.
            final class OccurrenceIdList extends AbstractList<XmlToken>
            {
                @Override
                public XmlToken get(int i)
                    { return ProvideServicePermissionImpl.this.xgetOccurrenceIdArray(i); }

                @Override
                public XmlToken set(int i, XmlToken o)
                {
                    XmlToken old = ProvideServicePermissionImpl.this.xgetOccurrenceIdArray(i);
                    ProvideServicePermissionImpl.this.xsetOccurrenceIdArray(i, o);
                    return old;
                }

                /**
                 * Inserts an empty child at i and copies o's value into it.
                 */
                @Override
                public void add(int i, XmlToken o)
                    { ProvideServicePermissionImpl.this.insertNewOccurrenceId(i).set(o); }

                @Override
                public XmlToken remove(int i)
                {
                    // The returned element is the one removed from the document by the next call.
                    XmlToken old = ProvideServicePermissionImpl.this.xgetOccurrenceIdArray(i);
                    ProvideServicePermissionImpl.this.removeOccurrenceId(i);
                    return old;
                }

                @Override
                public int size()
                    { return ProvideServicePermissionImpl.this.sizeOfOccurrenceIdArray(); }
                
            }
            
            return new OccurrenceIdList();
        }
    }

    /**
     * Gets (as xml) array of all "occurrence-id" elements
     */
    public XmlToken[] xgetOccurrenceIdArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<XmlToken> targetList = new java.util.ArrayList<XmlToken>();
            get_store().find_all_element_users(OCCURRENCEID_QNAME, targetList);
            XmlToken[] result = new XmlToken[targetList.size()];
            // Produces the stored XmlToken elements in document order; no children gives a
            // zero-length array.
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
            // The cast relies on occurrence-id children being typed as token by the schema.
            target = (XmlToken)get_store().find_element_user(OCCURRENCEID_QNAME, i);
            if (target == null)
            {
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
            // Counts only occurrence-id children under this element.
            return get_store().count_elements(OCCURRENCEID_QNAME);
        }
    }

    /**
     * Sets array of all "occurrence-id" element
     */
    public void setOccurrenceIdArray(String[] occurrenceIdArray) {
        synchronized (monitor()) {
            check_orphaned();
            // For example, two stored ids and an empty array remove both, leaving no occurrence-id
            // children.
            arraySetterHelper(occurrenceIdArray, OCCURRENCEID_QNAME);
        }
    }

    /**
     * Sets ith "occurrence-id" element
     */
    public void setOccurrenceIdArray(int i, String occurrenceId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Looks up the existing child; this method never appends, so i must be below
            // sizeOfOccurrenceIdArray().
            target = (SimpleValue)get_store().find_element_user(OCCURRENCEID_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Replaces only the text of the child at i.
            target.setStringValue(occurrenceId);
        }
    }

    /**
     * Sets (as xml) array of all "occurrence-id" element
     */
    public void xsetOccurrenceIdArray(XmlToken[]occurrenceIdArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed form of the whole-array setter, with values copied from each XmlToken in
            // order.
            arraySetterHelper(occurrenceIdArray, OCCURRENCEID_QNAME);
        }
    }

    /**
     * Sets (as xml) ith "occurrence-id" element
     */
    public void xsetOccurrenceIdArray(int i, XmlToken occurrenceId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Same lookup as the string setter; a missing child means i is out of range.
            target = (XmlToken)get_store().find_element_user(OCCURRENCEID_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The argument's value is copied into the stored child.
            target.set(occurrenceId);
        }
    }

    /**
     * Inserts the value as the ith "occurrence-id" element
     */
    public void insertOccurrenceId(int i, String occurrenceId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Shifts later ids up: with [x, y], insertOccurrenceId(0, "w") gives [w, x, y].
            target = (SimpleValue)get_store().insert_element_user(OCCURRENCEID_QNAME, i);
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
            // Appends after the last occurrence-id and sets its text inside the same lock.
            target = (SimpleValue)get_store().add_element_user(OCCURRENCEID_QNAME);
            target.setStringValue(occurrenceId);
        }
    }

    /**
     * Inserts and returns a new empty ith "occurrence-id" element
     */
    public XmlToken insertNewOccurrenceId(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Returned empty at position i for the caller or the typed list view to fill.
            target = (XmlToken)get_store().insert_element_user(OCCURRENCEID_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty "occurrence-id" element
     */
    public XmlToken addNewOccurrenceId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // The appended child stays empty until a value is set on it.
            target = (XmlToken)get_store().add_element_user(OCCURRENCEID_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "occurrence-id" element
     */
    public void removeOccurrenceId(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later occurrence-id children move down one index.
            get_store().remove_element(OCCURRENCEID_QNAME, i);
        }
    }

    /**
     * Gets a List of "class" elements
     */
    public List<String> getClass1List()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Live string view over the class children; all reads and writes go through the Class1
            // index methods.
            final class Class1List extends AbstractList<String>
            {
                @Override
                public String get(int i)
                    { return ProvideServicePermissionImpl.this.getClass1Array(i); }

                @Override
                public String set(int i, String o)
                {
                    // Reading first returns the replaced text and makes a bad index fail before
                    // any write.
                    String old = ProvideServicePermissionImpl.this.getClass1Array(i);
                    ProvideServicePermissionImpl.this.setClass1Array(i, o);
                    return old;
                }

                /**
                 * Inserts at i through insertClass1, shifting later class children up.
                 */
                @Override
                public void add(int i, String o)
                    { ProvideServicePermissionImpl.this.insertClass1(i, o); }

                @Override
                public String remove(int i)
                {
                    // Captured before removeClass1 so the removed text can be returned.
                    String old = ProvideServicePermissionImpl.this.getClass1Array(i);
                    ProvideServicePermissionImpl.this.removeClass1(i);
                    return old;
                }

                /**
                 * Recounted from the store on every call.
                 */
                @Override
                public int size()
                    { return ProvideServicePermissionImpl.this.sizeOfClass1Array(); }
                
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
            java.util.List<SimpleValue> targetList = new java.util.ArrayList<SimpleValue>();
            // Gathers all class children in document order.
            get_store().find_all_element_users(CLASS1_QNAME, targetList);
            // The array is sized from that one lookup, so it is a fixed snapshot of the class
            // values.
            String[] result = new String[targetList.size()];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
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
            // Null here means no class child at index i.
            target = (SimpleValue)get_store().find_element_user(CLASS1_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets a List of "class" elements
     */
    public List<XmlToken> xgetClass1List()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Typed view over the class children as XmlToken elements.
            final class Class1List extends AbstractList<XmlToken>
            {
                @Override
                public XmlToken get(int i)
                    { return ProvideServicePermissionImpl.this.xgetClass1Array(i); }

                @Override
                public XmlToken set(int i, XmlToken o)
                {
                    XmlToken old = ProvideServicePermissionImpl.this.xgetClass1Array(i);
                    ProvideServicePermissionImpl.this.xsetClass1Array(i, o);
                    return old;
                }

                /**
                 * Inserts an empty child at i, then copies o's value into it.
                 */
                @Override
                public void add(int i, XmlToken o)
                    { ProvideServicePermissionImpl.this.insertNewClass1(i).set(o); }

                @Override
                public XmlToken remove(int i)
                {
                    // The returned element is taken out of the document by removeClass1 right
                    // after.
                    XmlToken old = ProvideServicePermissionImpl.this.xgetClass1Array(i);
                    ProvideServicePermissionImpl.this.removeClass1(i);
                    return old;
                }

                @Override
                public int size()
                    { return ProvideServicePermissionImpl.this.sizeOfClass1Array(); }
                
            }
            
            return new Class1List();
        }
    }

    /**
     * Gets (as xml) array of all "class" elements
     */
    public XmlToken[] xgetClass1Array() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<XmlToken> targetList = new java.util.ArrayList<XmlToken>();
            get_store().find_all_element_users(CLASS1_QNAME, targetList);
            XmlToken[] result = new XmlToken[targetList.size()];
            // Fills the array with the stored elements in document order.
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
            // The cast relies on class children being typed as token by the schema.
            target = (XmlToken)get_store().find_element_user(CLASS1_QNAME, i);
            if (target == null)
            {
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
            // Counts only class children with the pres-rules namespace key.
            return get_store().count_elements(CLASS1_QNAME);
        }
    }

    /**
     * Sets array of all "class" element
     */
    public void setClass1Array(String[] class1Array) {
        synchronized (monitor()) {
            check_orphaned();
            // For example, an array of two values over zero stored class children appends two.
            arraySetterHelper(class1Array, CLASS1_QNAME);
        }
    }

    /**
     * Sets ith "class" element
     */
    public void setClass1Array(int i, String class1) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Finds the child to overwrite; no child is created for an index past the end.
            target = (SimpleValue)get_store().find_element_user(CLASS1_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(class1);
        }
    }

    /**
     * Sets (as xml) array of all "class" element
     */
    public void xsetClass1Array(XmlToken[]class1Array) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed whole-array setter for the class children, copying from each XmlToken in
            // order.
            arraySetterHelper(class1Array, CLASS1_QNAME);
        }
    }

    /**
     * Sets (as xml) ith "class" element
     */
    public void xsetClass1Array(int i, XmlToken class1) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Same lookup as the string setter, used to copy a typed value in.
            target = (XmlToken)get_store().find_element_user(CLASS1_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(class1);
        }
    }

    /**
     * Inserts the value as the ith "class" element
     */
    public void insertClass1(int i, String class1) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Shifts later class children up: with [a, b], insertClass1(2, "c") appends to give
            // [a, b, c].
            target = (SimpleValue)get_store().insert_element_user(CLASS1_QNAME, i);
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
            // Appends after the last class child and sets its text in one locked step.
            target = (SimpleValue)get_store().add_element_user(CLASS1_QNAME);
            target.setStringValue(class1);
        }
    }

    /**
     * Inserts and returns a new empty ith "class" element
     */
    public XmlToken insertNewClass1(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Returned empty at position i for the caller to fill.
            target = (XmlToken)get_store().insert_element_user(CLASS1_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty "class" element
     */
    public XmlToken addNewClass1() {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // The appended class child stays empty until a value is set.
            target = (XmlToken)get_store().add_element_user(CLASS1_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "class" element
     */
    public void removeClass1(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later class children move down one index.
            get_store().remove_element(CLASS1_QNAME, i);
        }
    }

    /**
     * Gets a List of "service-id" elements
     */
    public List<String> getServiceIdList()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Live string view over service-id children, which use the urn:oma:xml:prs:pres-rules
            // key rather than the pres-rules namespace.
            final class ServiceIdList extends AbstractList<String>
            {
                @Override
                public String get(int i)
                    { return ProvideServicePermissionImpl.this.getServiceIdArray(i); }

                @Override
                public String set(int i, String o)
                {
                    // Reading first returns the replaced text and stops a bad index before the
                    // write.
                    String old = ProvideServicePermissionImpl.this.getServiceIdArray(i);
                    ProvideServicePermissionImpl.this.setServiceIdArray(i, o);
                    return old;
                }

                /**
                 * Inserts through insertServiceId, so add(size(), s) from AbstractList appends.
                 */
                @Override
                public void add(int i, String o)
                    { ProvideServicePermissionImpl.this.insertServiceId(i, o); }

                @Override
                public String remove(int i)
                {
                    // Captured before removeServiceId takes the child out.
                    String old = ProvideServicePermissionImpl.this.getServiceIdArray(i);
                    ProvideServicePermissionImpl.this.removeServiceId(i);
                    return old;
                }

                /**
                 * Recounted on each call; children in the other namespace are not counted.
                 */
                @Override
                public int size()
                    { return ProvideServicePermissionImpl.this.sizeOfServiceIdArray(); }
                
            }
            
            return new ServiceIdList();
        }
    }

    /**
     * Gets array of all "service-id" elements
     */
    public String[] getServiceIdArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<SimpleValue> targetList = new java.util.ArrayList<SimpleValue>();
            // Gathers only service-id children in the urn:oma:xml:prs:pres-rules namespace, in
            // document order.
            get_store().find_all_element_users(SERVICEID_QNAME, targetList);
            String[] result = new String[targetList.size()];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = targetList.get(i).getStringValue();
            return result;
        }
    }

    /**
     * Gets ith "service-id" element
     */
    public String getServiceIdArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Null means fewer than i + 1 service-id children exist.
            target = (SimpleValue)get_store().find_element_user(SERVICEID_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets a List of "service-id" elements
     */
    public List<XmlString> xgetServiceIdList()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Typed view over the service-id children as XmlString elements, not XmlToken like the
            // three groups above.
            final class ServiceIdList extends AbstractList<XmlString>
            {
                @Override
                public XmlString get(int i)
                    { return ProvideServicePermissionImpl.this.xgetServiceIdArray(i); }

                @Override
                public XmlString set(int i, XmlString o)
                {
                    XmlString old = ProvideServicePermissionImpl.this.xgetServiceIdArray(i);
                    ProvideServicePermissionImpl.this.xsetServiceIdArray(i, o);
                    return old;
                }

                /**
                 * Inserts an empty child at i and copies o's value into it.
                 */
                @Override
                public void add(int i, XmlString o)
                    { ProvideServicePermissionImpl.this.insertNewServiceId(i).set(o); }

                @Override
                public XmlString remove(int i)
                {
                    // The returned element is removed from the document by the next call.
                    XmlString old = ProvideServicePermissionImpl.this.xgetServiceIdArray(i);
                    ProvideServicePermissionImpl.this.removeServiceId(i);
                    return old;
                }

                @Override
                public int size()
                    { return ProvideServicePermissionImpl.this.sizeOfServiceIdArray(); }
                
            }
            
            return new ServiceIdList();
        }
    }

    /**
     * Gets (as xml) array of all "service-id" elements
     */
    public XmlString[] xgetServiceIdArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<XmlString> targetList = new java.util.ArrayList<XmlString>();
            get_store().find_all_element_users(SERVICEID_QNAME, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            // Returns the stored XmlString elements in document order; none gives a zero-length
            // array.
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "service-id" element
     */
    public XmlString xgetServiceIdArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // The cast relies on service-id children being typed as string by the schema.
            target = (XmlString)get_store().find_element_user(SERVICEID_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "service-id" element
     */
    public int sizeOfServiceIdArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Count used by the service-id views for their size.
            return get_store().count_elements(SERVICEID_QNAME);
        }
    }

    /**
     * Sets array of all "service-id" element
     */
    public void setServiceIdArray(String[] serviceIdArray) {
        synchronized (monitor()) {
            check_orphaned();
            // For example, three stored ids and a one-element array leave one child, holding the
            // array's value.
            arraySetterHelper(serviceIdArray, SERVICEID_QNAME);
        }
    }

    /**
     * Sets ith "service-id" element
     */
    public void setServiceIdArray(int i, String serviceId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Finds the child to overwrite; nothing is appended when i is past the end.
            target = (SimpleValue)get_store().find_element_user(SERVICEID_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(serviceId);
        }
    }

    /**
     * Sets (as xml) array of all "service-id" element
     */
    public void xsetServiceIdArray(XmlString[]serviceIdArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Typed whole-array setter for service-id, copying from each XmlString in order.
            arraySetterHelper(serviceIdArray, SERVICEID_QNAME);
        }
    }

    /**
     * Sets (as xml) ith "service-id" element
     */
    public void xsetServiceIdArray(int i, XmlString serviceId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Same lookup as the string setter; a missing child means i is out of range.
            target = (XmlString)get_store().find_element_user(SERVICEID_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(serviceId);
        }
    }

    /**
     * Inserts the value as the ith "service-id" element
     */
    public void insertServiceId(int i, String serviceId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Shifts later ids up: with [s1], insertServiceId(0, "s0") gives [s0, s1].
            target = (SimpleValue)get_store().insert_element_user(SERVICEID_QNAME, i);
            target.setStringValue(serviceId);
        }
    }

    /**
     * Appends the value as the last "service-id" element
     */
    public void addServiceId(String serviceId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Appends after the last service-id and sets its text inside the same lock.
            target = (SimpleValue)get_store().add_element_user(SERVICEID_QNAME);
            target.setStringValue(serviceId);
        }
    }

    /**
     * Inserts and returns a new empty ith "service-id" element
     */
    public XmlString insertNewServiceId(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returned empty at position i for the caller or the typed list view to fill.
            target = (XmlString)get_store().insert_element_user(SERVICEID_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty "service-id" element
     */
    public XmlString addNewServiceId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // The appended service-id child stays empty until a value is set.
            target = (XmlString)get_store().add_element_user(SERVICEID_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "service-id" element
     */
    public void removeServiceId(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later service-id children move down one index.
            get_store().remove_element(SERVICEID_QNAME, i);
        }
    }
    /**
     * An XML all-services(@urn:ietf:params:xml:ns:pres-rules).
     *
     * This is a complex type.
     */
    public static class AllServicesImpl extends XmlComplexContentImpl implements AllServices
    {

        /**
         * Declares no accessors of its own, so all-services content is reached only through the
         * base-class API.
         */
        public AllServicesImpl(SchemaType sType)
        {
            // Binds the object to the given schema type; there is no other setup.
            super(sType);
        }

    }
}

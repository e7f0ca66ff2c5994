/*
 * Backs a policy conditions element that holds four independent repeated children. "identity"
 * comes from the common-policy namespace, while "external-list", "other-identity" and
 * "anonymous-request" come from an OMA common-policy namespace. Each child kind gets the same
 * operations: a live List view, an array snapshot, indexed get and set, a count, insert-new,
 * append-new and remove, all working directly on the XMLBeans store behind this object. Every
 * accessor first takes the store monitor and calls check_orphaned, so concurrent calls on one
 * document run one at a time. Items are handed out as the element objects themselves, while values
 * passed in are copied into elements with set.
 */
package quareNix.impl;

import quareNix.ConditionsType;
import quareNix.IdentityType;

import java.util.AbstractList;

import javax.xml.namespace.QName;

import miveVik.EmptyType;
import miveVik.ExternalListDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML conditionsType(@urn:ietf:params:xml:ns:common-policy).
 *
 * This is a complex type.
 */
public class ConditionsTypeImpl extends XmlComplexContentImpl implements ConditionsType
{
    /**
     * Each QName fixes namespace and local name together. identity is matched in the common-policy
     * namespace and the other three names in the OMA namespace, so a child with the right local
     * name in the other namespace is not found here.
     */
    private static final QName IDENTITY_QNAME = 
        new QName("urn:ietf:params:xml:ns:common-policy", "identity");
    private static final QName EXTERNALLIST_QNAME = 
        new QName("urn:oma:xml:xdm:common-policy", "external-list");
    private static final QName OTHERIDENTITY_QNAME = 
        new QName("urn:oma:xml:xdm:common-policy", "other-identity");
    private static final QName ANONYMOUSREQUEST_QNAME = 
        new QName("urn:oma:xml:xdm:common-policy", "anonymous-request");

    public ConditionsTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets a list of "identity" elements
     */
    public java.util.List<IdentityType> getIdentityList()
    {
        {
            // The monitor is held only while the list object is created; each later call on the
            // list locks again inside the method it delegates to.
            synchronized (monitor())
            {
                check_orphaned();
                // This view counts identity children only: with children identity, external-list,
                // identity, index 1 here is the second identity, not the external-list.
                return new AbstractList<IdentityType>()
                {

                    public IdentityType get(int i)
                    {
                        return ConditionsTypeImpl.this.getIdentityArray(i);
                    }

                    public IdentityType set(int i, IdentityType o)
                    {
                        // The current element is fetched first so that set can return it, as
                        // List.set requires; an index with no element throws
                        // IndexOutOfBoundsException before any write.
                        IdentityType old = ConditionsTypeImpl.this.getIdentityArray(i);
                        ConditionsTypeImpl.this.setIdentityArray(i, o);
                        return old;
                    }

                    public void add(int i, IdentityType o)
                    {
                        // insertNewIdentity places an empty element at i, then set copies the
                        // content of o into it, so o stays unattached and later changes to o do
                        // not reach the document.
                        ConditionsTypeImpl.this.insertNewIdentity(i).set(o);
                    }

                    public IdentityType remove(int i)
                    {
                        IdentityType old = ConditionsTypeImpl.this.getIdentityArray(i);
                        ConditionsTypeImpl.this.removeIdentity(i);
                        return old;
                    }

                    public int size()
                    {
                        // The store counts the elements on every call, so the view tracks identity
                        // elements added or removed by any path.
                        return ConditionsTypeImpl.this.sizeOfIdentityArray();
                    }

                }
                ;
            }
        }
    }

    /**
     * Gets array of all "identity" elements
     */
    public IdentityType[] getIdentityArray()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Gathers the matching elements in document order into a new array. Its length is
                // zero when there are none, and elements added later do not appear in it, though
                // each entry is the live element object.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(IDENTITY_QNAME, targetList);
                IdentityType[] result = new IdentityType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
    }

    /**
     * Gets ith "identity" element
     */
    public IdentityType getIdentityArray(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                IdentityType target = null;
                // find_element_user yields null when fewer than i+1 identity elements exist; with
                // two of them, index 2 reaches the throw below.
                target = (IdentityType)get_store().find_element_user(IDENTITY_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
    }

    /**
     * Returns number of "identity" element
     */
    public int sizeOfIdentityArray()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(IDENTITY_QNAME);
            }
        }
    }

    /**
     * Sets array of all "identity" element
     */
    public void setIdentityArray(IdentityType[] identityArray)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper makes the identity children match the array in number and
                // order, copying each entry's content into an element and adding or removing
                // elements to fit.
                arraySetterHelper(identityArray, IDENTITY_QNAME);
            }
        }
    }

    /**
     * Sets ith "identity" element
     */
    public void setIdentityArray(int i, IdentityType identity)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                IdentityType target = null;
                // The lookup comes before the write, so a missing index throws and the document
                // stays unchanged.
                target = (IdentityType)get_store().find_element_user(IDENTITY_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // set overwrites the whole content of the existing element with a copy of
                // identity; the element keeps its position among its siblings.
                target.set(identity);
            }
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "identity" element
     */
    public IdentityType insertNewIdentity(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                IdentityType target = null;
                // Inserting at i moves the element previously at i, and all later identity
                // elements, one place on: with A, B, C, inserting at 0 gives new, A, B, C.
                target = (IdentityType)get_store().insert_element_user(IDENTITY_QNAME, i);
                return target;
            }
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "identity" element
     */
    public IdentityType addNewIdentity()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                IdentityType target = null;
                // The new element goes after the last existing identity element and starts empty,
                // ready to be filled through the returned object.
                target = (IdentityType)get_store().add_element_user(IDENTITY_QNAME);
                return target;
            }
        }
    }

    /**
     * Removes the ith "identity" element
     */
    public void removeIdentity(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later identity elements move down one index: with A, B, C, removing index 1
                // leaves A, C, with C now at index 1.
                get_store().remove_element(IDENTITY_QNAME, i);
            }
        }
    }

    /**
     * Gets a list of "external-list" elements
     */
    public java.util.List<ExternalListDocument.ExternalList> getExternalListList()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // AbstractList builds iterator, indexOf, contains and clear from these five
                // overrides. Iterating therefore calls get(0), get(1) and so on, each a separate
                // locked store lookup.
                return new AbstractList<ExternalListDocument.ExternalList>()
                {

                    public ExternalListDocument.ExternalList get(int i)
                    {
                        return ConditionsTypeImpl.this.getExternalListArray(i);
                    }

                    public ExternalListDocument.ExternalList set(int i, ExternalListDocument.ExternalList o)
                    {
                        ExternalListDocument.ExternalList old = ConditionsTypeImpl.this.getExternalListArray(i);
                        ConditionsTypeImpl.this.setExternalListArray(i, o);
                        return old;
                    }

                    public void add(int i, ExternalListDocument.ExternalList o)
                    {
                        // AbstractList.add(E) forwards to this method with index size(), so
                        // appending through the list goes through insertNewExternalList with the
                        // current count as the index.
                        ConditionsTypeImpl.this.insertNewExternalList(i).set(o);
                    }

                    public ExternalListDocument.ExternalList remove(int i)
                    {
                        // The element object is captured before removal so it can be returned, as
                        // List.remove requires.
                        ExternalListDocument.ExternalList old = ConditionsTypeImpl.this.getExternalListArray(i);
                        ConditionsTypeImpl.this.removeExternalList(i);
                        return old;
                    }

                    public int size()
                    {
                        return ConditionsTypeImpl.this.sizeOfExternalListArray();
                    }

                }
                ;
            }
        }
    }

    /**
     * Gets array of all "external-list" elements
     */
    public ExternalListDocument.ExternalList[] getExternalListArray()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Entries keep document order among external-list children only; children with
                // other names in between are skipped.
                get_store().find_all_element_users(EXTERNALLIST_QNAME, targetList);
                ExternalListDocument.ExternalList[] result = new ExternalListDocument.ExternalList[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
    }

    /**
     * Gets ith "external-list" element
     */
    public ExternalListDocument.ExternalList getExternalListArray(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                ExternalListDocument.ExternalList target = null;
                // An index past the last external-list element gets null from the store, which
                // becomes IndexOutOfBoundsException, the same failure List.get reports.
                target = (ExternalListDocument.ExternalList)get_store().find_element_user(EXTERNALLIST_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
    }

    /**
     * Returns number of "external-list" element
     */
    public int sizeOfExternalListArray()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only children whose name matches EXTERNALLIST_QNAME, so identity or other
                // children do not change the result.
                return get_store().count_elements(EXTERNALLIST_QNAME);
            }
        }
    }

    /**
     * Sets array of all "external-list" element
     */
    public void setExternalListArray(ExternalListDocument.ExternalList[] externalListArray)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Passing an array of length zero leaves no external-list children, since the
                // helper fits the element count to the array.
                arraySetterHelper(externalListArray, EXTERNALLIST_QNAME);
            }
        }
    }

    /**
     * Sets ith "external-list" element
     */
    public void setExternalListArray(int i, ExternalListDocument.ExternalList externalList)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                ExternalListDocument.ExternalList target = null;
                target = (ExternalListDocument.ExternalList)get_store().find_element_user(EXTERNALLIST_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the content of externalList into the found element rather than attaching
                // the caller's object.
                target.set(externalList);
            }
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "external-list" element
     */
    public ExternalListDocument.ExternalList insertNewExternalList(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                ExternalListDocument.ExternalList target = null;
                // The returned element is empty and stays part of the document, so values set on
                // it afterwards change the document in place.
                target = (ExternalListDocument.ExternalList)get_store().insert_element_user(EXTERNALLIST_QNAME, i);
                return target;
            }
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "external-list" element
     */
    public ExternalListDocument.ExternalList addNewExternalList()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                ExternalListDocument.ExternalList target = null;
                target = (ExternalListDocument.ExternalList)get_store().add_element_user(EXTERNALLIST_QNAME);
                return target;
            }
        }
    }

    /**
     * Removes the ith "external-list" element
     */
    public void removeExternalList(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removing by index inside a loop that counts upward skips elements, because each
                // removal shifts later external-list children down by one.
                get_store().remove_element(EXTERNALLIST_QNAME, i);
            }
        }
    }

    /**
     * Gets a list of "other-identity" elements
     */
    public java.util.List<EmptyType> getOtherIdentityList()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Uses the same live-view pattern as the identity list, with items typed as
                // EmptyType elements in the OMA namespace.
                return new AbstractList<EmptyType>()
                {

                    public EmptyType get(int i)
                    {
                        return ConditionsTypeImpl.this.getOtherIdentityArray(i);
                    }

                    public EmptyType set(int i, EmptyType o)
                    {
                        EmptyType old = ConditionsTypeImpl.this.getOtherIdentityArray(i);
                        ConditionsTypeImpl.this.setOtherIdentityArray(i, o);
                        return old;
                    }

                    public void add(int i, EmptyType o)
                    {
                        // The new element is created empty at i and then receives a copy of o's
                        // content through set.
                        ConditionsTypeImpl.this.insertNewOtherIdentity(i).set(o);
                    }

                    public EmptyType remove(int i)
                    {
                        EmptyType old = ConditionsTypeImpl.this.getOtherIdentityArray(i);
                        ConditionsTypeImpl.this.removeOtherIdentity(i);
                        return old;
                    }

                    public int size()
                    {
                        return ConditionsTypeImpl.this.sizeOfOtherIdentityArray();
                    }

                }
                ;
            }
        }
    }

    /**
     * Gets array of all "other-identity" elements
     */
    public EmptyType[] getOtherIdentityArray()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // The array is a snapshot of the other-identity elements that exist now; adding or
                // removing elements later does not resize it.
                get_store().find_all_element_users(OTHERIDENTITY_QNAME, targetList);
                EmptyType[] result = new EmptyType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
    }

    /**
     * Gets ith "other-identity" element
     */
    public EmptyType getOtherIdentityArray(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                EmptyType target = null;
                // Index i counts other-identity children only, starting at 0.
                target = (EmptyType)get_store().find_element_user(OTHERIDENTITY_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
    }

    /**
     * Returns number of "other-identity" element
     */
    public int sizeOfOtherIdentityArray()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(OTHERIDENTITY_QNAME);
            }
        }
    }

    /**
     * Sets array of all "other-identity" element
     */
    public void setOtherIdentityArray(EmptyType[] otherIdentityArray)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The helper replaces the current other-identity children with copies of the array
                // entries, in array order.
                arraySetterHelper(otherIdentityArray, OTHERIDENTITY_QNAME);
            }
        }
    }

    /**
     * Sets ith "other-identity" element
     */
    public void setOtherIdentityArray(int i, EmptyType otherIdentity)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                EmptyType target = null;
                target = (EmptyType)get_store().find_element_user(OTHERIDENTITY_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(otherIdentity);
            }
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "other-identity" element
     */
    public EmptyType insertNewOtherIdentity(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                EmptyType target = null;
                // Inserting at i pushes the existing other-identity elements at i and after one
                // index later.
                target = (EmptyType)get_store().insert_element_user(OTHERIDENTITY_QNAME, i);
                return target;
            }
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "other-identity" element
     */
    public EmptyType addNewOtherIdentity()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                EmptyType target = null;
                target = (EmptyType)get_store().add_element_user(OTHERIDENTITY_QNAME);
                return target;
            }
        }
    }

    /**
     * Removes the ith "other-identity" element
     */
    public void removeOtherIdentity(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removal takes the element out of this document; later indices shift down by one.
                get_store().remove_element(OTHERIDENTITY_QNAME, i);
            }
        }
    }

    /**
     * Gets a list of "anonymous-request" elements
     */
    public java.util.List<EmptyType> getAnonymousRequestList()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Reads and writes through this view go straight to the anonymous-request
                // children, so the list holds no copy of them.
                return new AbstractList<EmptyType>()
                {

                    public EmptyType get(int i)
                    {
                        return ConditionsTypeImpl.this.getAnonymousRequestArray(i);
                    }

                    public EmptyType set(int i, EmptyType o)
                    {
                        EmptyType old = ConditionsTypeImpl.this.getAnonymousRequestArray(i);
                        ConditionsTypeImpl.this.setAnonymousRequestArray(i, o);
                        return old;
                    }

                    public void add(int i, EmptyType o)
                    {
                        ConditionsTypeImpl.this.insertNewAnonymousRequest(i).set(o);
                    }

                    public EmptyType remove(int i)
                    {
                        // The element is read first because, once removeAnonymousRequest runs,
                        // index i refers to the next element or to none.
                        EmptyType old = ConditionsTypeImpl.this.getAnonymousRequestArray(i);
                        ConditionsTypeImpl.this.removeAnonymousRequest(i);
                        return old;
                    }

                    public int size()
                    {
                        return ConditionsTypeImpl.this.sizeOfAnonymousRequestArray();
                    }

                }
                ;
            }
        }
    }

    /**
     * Gets array of all "anonymous-request" elements
     */
    public EmptyType[] getAnonymousRequestArray()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Collects anonymous-request elements in document order; with none present, the
                // result is an empty array, not null.
                get_store().find_all_element_users(ANONYMOUSREQUEST_QNAME, targetList);
                EmptyType[] result = new EmptyType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
    }

    /**
     * Gets ith "anonymous-request" element
     */
    public EmptyType getAnonymousRequestArray(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                EmptyType target = null;
                // With no anonymous-request children, index 0 already reaches the throw below.
                target = (EmptyType)get_store().find_element_user(ANONYMOUSREQUEST_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
    }

    /**
     * Returns number of "anonymous-request" element
     */
    public int sizeOfAnonymousRequestArray()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(ANONYMOUSREQUEST_QNAME);
            }
        }
    }

    /**
     * Sets array of all "anonymous-request" element
     */
    public void setAnonymousRequestArray(EmptyType[] anonymousRequestArray)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After this call, array order becomes document order for the anonymous-request
                // children.
                arraySetterHelper(anonymousRequestArray, ANONYMOUSREQUEST_QNAME);
            }
        }
    }

    /**
     * Sets ith "anonymous-request" element
     */
    public void setAnonymousRequestArray(int i, EmptyType anonymousRequest)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                EmptyType target = null;
                target = (EmptyType)get_store().find_element_user(ANONYMOUSREQUEST_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // The existing element's content is replaced by a copy; its position among the
                // anonymous-request children stays the same.
                target.set(anonymousRequest);
            }
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "anonymous-request" element
     */
    public EmptyType insertNewAnonymousRequest(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                EmptyType target = null;
                // The new empty element lands at index i among the anonymous-request children,
                // shifting later ones up by one.
                target = (EmptyType)get_store().insert_element_user(ANONYMOUSREQUEST_QNAME, i);
                return target;
            }
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "anonymous-request" element
     */
    public EmptyType addNewAnonymousRequest()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                EmptyType target = null;
                // Appends after the last anonymous-request element; with none present, the new
                // element becomes the first one.
                target = (EmptyType)get_store().add_element_user(ANONYMOUSREQUEST_QNAME);
                return target;
            }
        }
    }

    /**
     * Removes the ith "anonymous-request" element
     */
    public void removeAnonymousRequest(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the i-th anonymous-request child; the other three child kinds keep
                // their indices.
                get_store().remove_element(ANONYMOUSREQUEST_QNAME, i);
            }
        }
    }
}

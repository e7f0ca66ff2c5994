/*
 * Backs a policy actions element by reading and writing its repeated "sub-handling" children
 * directly in the XMLBeans store behind this object. There are two parallel views: the plain
 * accessors turn each element into its enumeration constant, and the x-prefixed ones hand out the
 * element objects themselves. Every accessor takes the store monitor and calls check_orphaned
 * before it touches the store. The two List views keep no data of their own. They route get, set,
 * add, remove and size back through the indexed methods, so they reflect the current document
 * rather than a copy.
 */
package quareNix.impl;

import quareNix.ActionsType;

import sysaVio.SubHandlingDocument;

import java.util.AbstractList;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML actionsType(@urn:ietf:params:xml:ns:common-policy).
 *
 * This is a complex type.
 */
public class ActionsTypeImpl extends XmlComplexContentImpl implements ActionsType
{
    /**
     * Every store lookup in this class uses this element name, which sits in the pres-rules
     * namespace, so a "sub-handling" child in any other namespace is not found, counted or removed
     * here.
     */
    private static final QName SUBHANDLING_QNAME = 
        new QName("urn:ietf:params:xml:ns:pres-rules", "sub-handling");

    public ActionsTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets a list of "sub-handling" elements
     */
    public java.util.List<SubHandlingDocument.SubHandling.Enum> getSubHandlingList()
    {
        {
            // The monitor is held only while the list object is built; each later call on the list
            // locks again inside the method it delegates to.
            synchronized (monitor())
            {
                check_orphaned();
                // AbstractList builds iteration, contains, indexOf and clear on top of the five
                // overridden methods, so each such operation becomes a series of separate locked
                // store calls.
                return new AbstractList<SubHandlingDocument.SubHandling.Enum>()
                {

                    public SubHandlingDocument.SubHandling.Enum get(int i)
                    {
                        return ActionsTypeImpl.this.getSubHandlingArray(i);
                    }

                    public SubHandlingDocument.SubHandling.Enum set(int i, SubHandlingDocument.SubHandling.Enum o)
                    {
                        // The previous value is read before the write so that set can return it,
                        // as List.set requires; an index with no element fails here with
                        // IndexOutOfBoundsException before anything changes.
                        SubHandlingDocument.SubHandling.Enum old = ActionsTypeImpl.this.getSubHandlingArray(i);
                        ActionsTypeImpl.this.setSubHandlingArray(i, o);
                        return old;
                    }

                    public void add(int i, SubHandlingDocument.SubHandling.Enum o)
                    {
                        // Inserting at i moves the element previously at i, and all after it, one
                        // place later: with values A, B, C, add(1, X) yields A, X, B, C.
                        ActionsTypeImpl.this.insertSubHandling(i, o);
                    }

                    public SubHandlingDocument.SubHandling.Enum remove(int i)
                    {
                        // Enumeration constants do not depend on the store, so the value read here
                        // still means something after the element is removed on the next line.
                        SubHandlingDocument.SubHandling.Enum old = ActionsTypeImpl.this.getSubHandlingArray(i);
                        ActionsTypeImpl.this.removeSubHandling(i);
                        return old;
                    }

                    public int size()
                    {
                        // The store counts the elements on each call, so the size reflects
                        // elements added or removed by any path, not only through this list.
                        return ActionsTypeImpl.this.sizeOfSubHandlingArray();
                    }

                }
                ;
            }
        }
    }

    /**
     * Gets array of all "sub-handling" elements
     */
    public SubHandlingDocument.SubHandling.Enum[] getSubHandlingArray()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Collects the matching elements in document order and converts each SimpleValue
                // with getEnumValue; the array is new, so editing it leaves the document
                // unchanged, and its length is zero when no element exists.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(SUBHANDLING_QNAME, targetList);
                SubHandlingDocument.SubHandling.Enum[] result = new SubHandlingDocument.SubHandling.Enum[targetList.size()];
                for (int i = 0, len = targetList.size() ; i < len ; i++)
                    result[i] = (SubHandlingDocument.SubHandling.Enum)((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getEnumValue();
                return result;
            }
        }
    }

    /**
     * Gets ith "sub-handling" element
     */
    public SubHandlingDocument.SubHandling.Enum getSubHandlingArray(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // find_element_user yields null when no element sits at index i; with two
                // elements, index 2 reaches the throw below.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUBHANDLING_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return (SubHandlingDocument.SubHandling.Enum)target.getEnumValue();
            }
        }
    }

    /**
     * Gets (as xml) a list of "sub-handling" elements
     */
    public java.util.List<SubHandlingDocument.SubHandling> xgetSubHandlingList()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Follows the same live-list pattern as getSubHandlingList, but the items are the
                // element objects from the store rather than detached enumeration values.
                return new AbstractList<SubHandlingDocument.SubHandling>()
                {

                    public SubHandlingDocument.SubHandling get(int i)
                    {
                        return ActionsTypeImpl.this.xgetSubHandlingArray(i);
                    }

                    public SubHandlingDocument.SubHandling set(int i, SubHandlingDocument.SubHandling o)
                    {
                        SubHandlingDocument.SubHandling old = ActionsTypeImpl.this.xgetSubHandlingArray(i);
                        ActionsTypeImpl.this.xsetSubHandlingArray(i, o);
                        return old;
                    }

                    public void add(int i, SubHandlingDocument.SubHandling o)
                    {
                        // A new empty element is inserted first and then filled by copying o's
                        // content into it with set, so o itself is not attached to this document.
                        ActionsTypeImpl.this.insertNewSubHandling(i).set(o);
                    }

                    public SubHandlingDocument.SubHandling remove(int i)
                    {
                        SubHandlingDocument.SubHandling old = ActionsTypeImpl.this.xgetSubHandlingArray(i);
                        ActionsTypeImpl.this.removeSubHandling(i);
                        return old;
                    }

                    public int size()
                    {
                        return ActionsTypeImpl.this.sizeOfSubHandlingArray();
                    }

                }
                ;
            }
        }
    }

    /**
     * Gets array of all "sub-handling" elements
     */
    public SubHandlingDocument.SubHandling[] xgetSubHandlingArray()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(SUBHANDLING_QNAME, targetList);
                SubHandlingDocument.SubHandling[] result = new SubHandlingDocument.SubHandling[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
    }

    /**
     * Gets (as xml) ith "sub-handling" element
     */
    public SubHandlingDocument.SubHandling xgetSubHandlingArray(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                SubHandlingDocument.SubHandling target = null;
                target = (SubHandlingDocument.SubHandling)get_store().find_element_user(SUBHANDLING_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
    }

    /**
     * Returns number of "sub-handling" element
     */
    public int sizeOfSubHandlingArray()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Only children named SUBHANDLING_QNAME are counted; other child elements of this
                // object do not affect the result.
                return get_store().count_elements(SUBHANDLING_QNAME);
            }
        }
    }

    /**
     * Sets array of all "sub-handling" element
     */
    public void setSubHandlingArray(SubHandlingDocument.SubHandling.Enum[] subHandlingArray)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper makes the sub-handling children match the array in number and
                // order, writing each enumeration as element text and adding or removing elements
                // to fit.
                arraySetterHelper(subHandlingArray, SUBHANDLING_QNAME);
            }
        }
    }

    /**
     * Sets ith "sub-handling" element
     */
    public void setSubHandlingArray(int i, SubHandlingDocument.SubHandling.Enum subHandling)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUBHANDLING_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Writes the enumeration as the element's text value; the element keeps its
                // position.
                target.setEnumValue(subHandling);
            }
        }
    }

    /**
     * Sets (as xml) array of all "sub-handling" element
     */
    public void xsetSubHandlingArray(SubHandlingDocument.SubHandling[] subHandlingArray)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Uses the same helper with element objects: each array entry's content is copied
                // into the element at the matching position.
                arraySetterHelper(subHandlingArray, SUBHANDLING_QNAME);
            }
        }
    }

    /**
     * Sets (as xml) ith "sub-handling" element
     */
    public void xsetSubHandlingArray(int i, SubHandlingDocument.SubHandling subHandling)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                SubHandlingDocument.SubHandling target = null;
                target = (SubHandlingDocument.SubHandling)get_store().find_element_user(SUBHANDLING_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // set copies the content of subHandling into the existing element, so the caller's
                // object stays separate from this document.
                target.set(subHandling);
            }
        }
    }

    /**
     * Inserts the value as the ith "sub-handling" element
     */
    public void insertSubHandling(int i, SubHandlingDocument.SubHandling.Enum subHandling)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The new element is created empty at position i and gets its value in a second
                // step while the monitor is still held, so no other caller that takes the monitor
                // sees it empty.
                org.apache.xmlbeans.SimpleValue target = 
                    (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(SUBHANDLING_QNAME, i);
                target.setEnumValue(subHandling);
            }
        }
    }

    /**
     * Appends the value as the last "sub-handling" element
     */
    public void addSubHandling(SubHandlingDocument.SubHandling.Enum subHandling)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SUBHANDLING_QNAME);
                target.setEnumValue(subHandling);
            }
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "sub-handling" element
     */
    public SubHandlingDocument.SubHandling insertNewSubHandling(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                SubHandlingDocument.SubHandling target = null;
                target = (SubHandlingDocument.SubHandling)get_store().insert_element_user(SUBHANDLING_QNAME, i);
                // The returned element is empty and stays part of the document, so values set on
                // it later change the document in place.
                return target;
            }
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "sub-handling" element
     */
    public SubHandlingDocument.SubHandling addNewSubHandling()
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                SubHandlingDocument.SubHandling target = null;
                target = (SubHandlingDocument.SubHandling)get_store().add_element_user(SUBHANDLING_QNAME);
                return target;
            }
        }
    }

    /**
     * Removes the ith "sub-handling" element
     */
    public void removeSubHandling(int i)
    {
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later elements move down one index: with A, B, C, removing index 1 leaves A, C,
                // with C now at index 1. Removing in a loop counting upward therefore skips
                // elements.
                get_store().remove_element(SUBHANDLING_QNAME, i);
            }
        }
    }
}

/*
 * Wraps a document whose root is one external-list element, and its nested ExternalListImpl holds
 * an ordered run of entry elements, each an AnchorType. The outer methods manage the single root
 * the same way as the other document classes: get returns null when it is absent, set reuses or
 * creates it, and addNew always appends. The inner class gives index-based access to entries plus
 * a List view whose methods call those indexed methods, so reading or editing the view goes
 * straight to the XML store. Every store access runs under monitor() after check_orphaned.
 */
package miveVik.impl;

/**
 * A document containing one external-list(@urn:oma:xml:xdm:common-policy) element.
 *
 * This is a complex type.
 */
public class ExternalListDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements miveVik.ExternalListDocument
{
    public ExternalListDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName EXTERNALLIST$0 = 
        new javax.xml.namespace.QName("urn:oma:xml:xdm:common-policy", "external-list");
    
    
    /**
     * Gets the "external-list" element
     */
    public miveVik.ExternalListDocument.ExternalList getExternalList()
    {
        synchronized (monitor())
        {
            check_orphaned();
            miveVik.ExternalListDocument.ExternalList target = null;
            target = (miveVik.ExternalListDocument.ExternalList)get_store().find_element_user(EXTERNALLIST$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "external-list" element
     */
    public void setExternalList(miveVik.ExternalListDocument.ExternalList externalList)
    {
        synchronized (monitor())
        {
            check_orphaned();
            miveVik.ExternalListDocument.ExternalList target = null;
            target = (miveVik.ExternalListDocument.ExternalList)get_store().find_element_user(EXTERNALLIST$0, 0);
            if (target == null)
            {
                // Setting is find-or-create on index 0, so repeated calls rewrite one root element
                // instead of appending more.
                target = (miveVik.ExternalListDocument.ExternalList)get_store().add_element_user(EXTERNALLIST$0);
            }
            target.set(externalList);
        }
    }
    
    /**
     * Appends and returns a new empty "external-list" element
     */
    public miveVik.ExternalListDocument.ExternalList addNewExternalList()
    {
        synchronized (monitor())
        {
            check_orphaned();
            miveVik.ExternalListDocument.ExternalList target = null;
            // Appends without checking for an existing element.
            target = (miveVik.ExternalListDocument.ExternalList)get_store().add_element_user(EXTERNALLIST$0);
            return target;
        }
    }
    /**
     * An XML external-list(@urn:oma:xml:xdm:common-policy).
     *
     * This is a complex type.
     */
    public static class ExternalListImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements miveVik.ExternalListDocument.ExternalList
    {
        public ExternalListImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Entries are qualified with the common-policy namespace, while the anc attribute inside
         * each entry is unqualified.
         */
        private static final javax.xml.namespace.QName ENTRY$0 = 
            new javax.xml.namespace.QName("urn:oma:xml:xdm:common-policy", "entry");
        
        
        /**
         * Gets a live List view of the "entry" elements
         */
        public java.util.List<miveVik.AnchorType> getEntryList()
        {
            // The view keeps no state of its own: each call reads the store again, so size and
            // contents follow later changes to the document, whichever path made them.
            final class EntryList extends java.util.AbstractList<miveVik.AnchorType>
            {
                @Override
                public miveVik.AnchorType get(int i)
                {
                    // An index outside 0..size-1 surfaces as the IndexOutOfBoundsException thrown
                    // by getEntryArray(i).
                    return ExternalListImpl.this.getEntryArray(i);
                }
                
                @Override
                public miveVik.AnchorType set(int i, miveVik.AnchorType entry)
                {
                    // The element at i is fetched before the write so there is something to
                    // return, as List.set requires.
                    miveVik.AnchorType old = ExternalListImpl.this.getEntryArray(i);
                    ExternalListImpl.this.setEntryArray(i, entry);
                    return old;
                }
                
                @Override
                public void add(int i, miveVik.AnchorType entry)
                {
                    // A new empty entry is inserted at position i, moving later entries up by one,
                    // and is then filled from the given entry.
                    ExternalListImpl.this.insertNewEntry(i).set(entry);
                }
                
                @Override
                public miveVik.AnchorType remove(int i)
                {
                    // The element must be read before removal, because afterwards index i names
                    // the next entry or nothing.
                    miveVik.AnchorType old = ExternalListImpl.this.getEntryArray(i);
                    ExternalListImpl.this.removeEntry(i);
                    return old;
                }
                
                @Override
                public int size()
                {
                    return ExternalListImpl.this.sizeOfEntryArray();
                }
            }
            
            // The lock covers only the orphan check and construction. Each later list call locks
            // inside the indexed method it delegates to, so set and remove take the lock twice,
            // once per step.
            synchronized (monitor())
            {
                check_orphaned();
                return new EntryList();
            }
        }
        
        /**
         * Gets array of all "entry" elements
         */
        public miveVik.AnchorType[] getEntryArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(ENTRY$0, targetList);
                // The array is sized from the found list, so with no entries the result is an
                // empty array, never null.
                miveVik.AnchorType[] result = new miveVik.AnchorType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "entry" element
         */
        public miveVik.AnchorType getEntryArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                miveVik.AnchorType target = null;
                target = (miveVik.AnchorType)get_store().find_element_user(ENTRY$0, i);
                // A missing index throws instead of returning null, unlike the document-level
                // getters; for example, with two entries, i = 2 throws.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "entry" element
         */
        public int sizeOfEntryArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(ENTRY$0);
            }
        }
        
        /**
         * Sets array of all "entry" element
         */
        public void setEntryArray(miveVik.AnchorType[] entryArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The whole array is passed to the base-class helper in one call, under this
                // object's lock.
                arraySetterHelper(entryArray, ENTRY$0);
            }
        }
        
        /**
         * Sets ith "entry" element
         */
        public void setEntryArray(int i, miveVik.AnchorType entry)
        {
            synchronized (monitor())
            {
                check_orphaned();
                miveVik.AnchorType target = null;
                target = (miveVik.AnchorType)get_store().find_element_user(ENTRY$0, i);
                if (target == null)
                {
                    // Only existing positions can be set and this never appends, so use
                    // insertNewEntry or addNewEntry to grow the list.
                    throw new IndexOutOfBoundsException();
                }
                target.set(entry);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "entry" element
         */
        public miveVik.AnchorType insertNewEntry(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                miveVik.AnchorType target = null;
                // Inserts at i rather than appending; addNewEntry is the append-only form.
                target = (miveVik.AnchorType)get_store().insert_element_user(ENTRY$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "entry" element
         */
        public miveVik.AnchorType addNewEntry()
        {
            synchronized (monitor())
            {
                check_orphaned();
                miveVik.AnchorType target = null;
                target = (miveVik.AnchorType)get_store().add_element_user(ENTRY$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "entry" element
         */
        public void removeEntry(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later entries shift down by one: with three entries, removing i = 0 makes the
                // former second entry index 0.
                get_store().remove_element(ENTRY$0, i);
            }
        }
    }
}

/*
 * Exposes a ruleset document as typed Java objects over an XmlBeans store. The outer document
 * holds a ruleset element in the common-policy namespace, and the nested ruleset type holds an
 * ordered run of rule elements. Each accessor takes the document's monitor, checks that the object
 * is still attached, and then reads or edits children in the store by qualified name and position.
 * No content is cached in fields, so each call sees the current tree. The rule list view, the
 * array methods and the indexed methods all use the same store operations, so edits made through
 * any one of them show up in the others.
 */
package quareNix.impl;

import quareNix.RuleType;
import quareNix.RulesetDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ruleset(@urn:ietf:params:xml:ns:common-policy) element.
 */
public class RulesetDocumentImpl extends XmlComplexContentImpl implements RulesetDocument
{
    /**
     * Qualified name used to find, add and count the ruleset child. It must match the schema's
     * namespace and local name exactly, or lookups return null and new children go under a
     * different name.
     */
    private static final QName RULESET$0 = 
            new QName("urn:ietf:params:xml:ns:common-policy", "ruleset");
    
    /**
     * Hands the schema type to the base class and keeps no local state, since all content lives in
     * the backing store.
     */
    public RulesetDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets the "ruleset" element
     */
    public RulesetDocument.Ruleset getRuleset()
    {
        // Locks on the monitor shared by the whole tree, so readers and writers of the same
        // document take turns.
        synchronized (monitor())
        {
            // Fails at once if this object has been detached from its document, rather than acting
            // on a store it no longer belongs to.
            check_orphaned();
            RulesetDocument.Ruleset target = null;
            // Position 0 selects the first ruleset child, and null means the document has none
            // yet.
            target = (RulesetDocument.Ruleset)get_store().find_element_user(RULESET$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ruleset" element
     */
    public void setRuleset(RulesetDocument.Ruleset ruleset)
    {
        synchronized (monitor())
        {
            check_orphaned();
            RulesetDocument.Ruleset target = null;
            // Reuses the first existing ruleset when there is one, so repeated calls overwrite
            // that element instead of adding more.
            target = (RulesetDocument.Ruleset)get_store().find_element_user(RULESET$0, 0);
            if (target == null)
            {
                // Creates the element only when it is absent, so that set below has a target to
                // write into.
                target = (RulesetDocument.Ruleset)get_store().add_element_user(RULESET$0);
            }
            // Replaces the content of the stored element with that of the argument.
            target.set(ruleset);
        }
    }
    
    /**
     * Appends and returns a new empty "ruleset" element
     */
    public RulesetDocument.Ruleset addNewRuleset()
    {
        synchronized (monitor())
        {
            check_orphaned();
            RulesetDocument.Ruleset target = null;
            // Appends after any existing ruleset children rather than reusing one, unlike
            // setRuleset. getRuleset keeps returning the element at position 0.
            target = (RulesetDocument.Ruleset)get_store().add_element_user(RULESET$0);
            return target;
        }
    }
    /**
     * An XML ruleset(@urn:ietf:params:xml:ns:common-policy).
     *
     * This is a complex type.
     */
    public static class RulesetImpl extends XmlComplexContentImpl implements RulesetDocument.Ruleset
    {
        /**
         * Qualified name of each repeated rule child. Index arguments in the methods below count
         * only children with this name.
         */
        private static final QName RULE$0 = 
                new QName("urn:ietf:params:xml:ns:common-policy", "rule");
        
        public RulesetImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Gets a List of "rule" elements
         */
        public List<RuleType> getRuleList()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Live view with no storage of its own. Each call goes to the indexed methods of
                // the enclosing ruleset, so the list follows later changes to the tree.
                final class RuleList extends AbstractList<RuleType>
                {
                    public RuleType get(int i)
                    {
                        // Out-of-range indexes surface as IndexOutOfBoundsException from
                        // getRuleArray, as the List contract expects.
                        return RulesetImpl.this.getRuleArray(i);
                    }
                    
                    public RuleType set(int i, RuleType o)
                    {
                        // Fetches the current element before the write so that it can be returned,
                        // as List.set requires.
                        RuleType old = RulesetImpl.this.getRuleArray(i);
                        RulesetImpl.this.setRuleArray(i, o);
                        return old;
                    }
                    
                    public void add(int i, RuleType o)
                    {
                        // Inserts an empty rule at position i and fills it from o. AbstractList
                        // routes add(o) here as add(size(), o), so with three rules an append
                        // calls insertNewRule(3).
                        RulesetImpl.this.insertNewRule(i).set(o);
                    }
                    
                    public RuleType remove(int i)
                    {
                        // Read before removal, because afterwards index i refers to the next rule.
                        // With rules A, B and C, remove(1) returns B and leaves A and C.
                        RuleType old = RulesetImpl.this.getRuleArray(i);
                        RulesetImpl.this.removeRule(i);
                        return old;
                    }
                    
                    public int size()
                    {
                        // Counted from the store on every call, so loop bounds follow edits made
                        // through the other methods.
                        return RulesetImpl.this.sizeOfRuleArray();
                    }
                    
                }
                
                // A new view is made per call. The monitor is held only while the view is created,
                // and each later call on the view locks again on its own.
                return new RuleList();
            }
        }
        
        /**
         * Gets array of all "rule" elements
         */
        public RuleType[] getRuleArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List<RuleType> targetList = new ArrayList<RuleType>();
                // Collects every rule child in document order, then copies them into an array of
                // exactly that size. An empty ruleset gives a zero-length array, not null.
                get_store().find_all_element_users(RULE$0, targetList);
                RuleType[] result = new RuleType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "rule" element
         */
        public RuleType getRuleArray(int i) 
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleType target = null;
                // A null result means there is no rule at position i. For example, i equal to 2
                // when only two rules exist leads to the exception below.
                target = (RuleType)get_store().find_element_user(RULE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "rule" element
         */
        public int sizeOfRuleArray() 
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(RULE$0);
            }
        }
        
        /**
         * Sets array of all "rule" element
         */
        public void setRuleArray(RuleType[] ruleArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces the whole set of rule children with the array's entries, in the array's
                // order.
                arraySetterHelper(ruleArray, RULE$0);
            }
        }
        
        /**
         * Sets ith "rule" element
         */
        public void setRuleArray(int i, RuleType rule) 
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleType target = null;
                // Unlike insertNewRule, this never creates an element: an empty position throws
                // instead.
                target = (RuleType)get_store().find_element_user(RULE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites the existing element's content in place, so its position among the
                // rules does not change.
                target.set(rule);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "rule" element
         */
        public RuleType insertNewRule(int i) 
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleType target = null;
                // Inserts a new empty rule at position i and returns it for the caller to fill.
                target = (RuleType)get_store().insert_element_user(RULE$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "rule" element
         */
        public RuleType addNewRule()
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleType target = null;
                // Appends an empty rule after the last one and returns it for the caller to fill.
                target = (RuleType)get_store().add_element_user(RULE$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "rule" element
         */
        public void removeRule(int i) 
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later rules move down one place, so removing by ascending index in a loop skips
                // every other element.
                get_store().remove_element(RULE$0, i);
            }
        }
    }
}

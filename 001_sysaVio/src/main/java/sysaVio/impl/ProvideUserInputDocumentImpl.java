/*
 * Holds one provide-user-input child element in the pres-rules namespace whose content is a string
 * enumeration. getProvideUserInput and setProvideUserInput trade in ProvideUserInput.Enum
 * constants, while the x-prefixed pair works with the typed ProvideUserInput node. Both views
 * resolve to the first child named PROVIDEUSERINPUT$0, and every accessor locks on monitor() and
 * calls check_orphaned() first. The nested ProvideUserInputImpl is the value class behind that
 * typed node and is built on XMLBeans' string-enumeration holder.
 */
package sysaVio.impl;

import sysaVio.ProvideUserInputDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-user-input(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvideUserInputDocumentImpl extends XmlComplexContentImpl implements ProvideUserInputDocument
{
    public ProvideUserInputDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName PROVIDEUSERINPUT$0 = 
        new QName("urn:ietf:params:xml:ns:pres-rules", "provide-user-input");
    
    
    /**
     * Gets the "provide-user-input" element
     */
    public ProvideUserInputDocument.ProvideUserInput.Enum getProvideUserInput()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDEUSERINPUT$0, 0);
            // Returns null when the element is absent, so unlike the boolean accessors, absence
            // stays distinguishable from any enum value.
            if (target == null)
            {
                return null;
            }
            // getEnumValue yields a StringEnumAbstractBase. The cast relies on the element's
            // schema type being this enumeration, so that the constant returned is a
            // ProvideUserInput.Enum.
            return (ProvideUserInputDocument.ProvideUserInput.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "provide-user-input" element
     */
    public ProvideUserInputDocument.ProvideUserInput xgetProvideUserInput()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProvideUserInputDocument.ProvideUserInput target = null;
            target = (ProvideUserInputDocument.ProvideUserInput)get_store().find_element_user(PROVIDEUSERINPUT$0, 0);
            // Returns the live node, or null if the element is absent. Edits through the returned
            // node change the document.
            return target;
        }
    }
    
    /**
     * Sets the "provide-user-input" element
     */
    public void setProvideUserInput(ProvideUserInputDocument.ProvideUserInput.Enum provideUserInput)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDEUSERINPUT$0, 0);
            if (target == null)
            {
                // Creates the child only when index 0 is empty, so successive calls replace the
                // enum value of one element instead of appending new ones.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROVIDEUSERINPUT$0);
            }
            // setEnumValue stores the constant's string form as the element's text.
            target.setEnumValue(provideUserInput);
        }
    }
    
    /**
     * Sets (as xml) the "provide-user-input" element
     */
    public void xsetProvideUserInput(ProvideUserInputDocument.ProvideUserInput provideUserInput)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProvideUserInputDocument.ProvideUserInput target = null;
            target = (ProvideUserInputDocument.ProvideUserInput)get_store().find_element_user(PROVIDEUSERINPUT$0, 0);
            if (target == null)
            {
                target = (ProvideUserInputDocument.ProvideUserInput)get_store().add_element_user(PROVIDEUSERINPUT$0);
            }
            // Copies the given node's value into the stored one rather than attaching the caller's
            // object.
            target.set(provideUserInput);
        }
    }
    /**
     * An XML provide-user-input(@urn:ietf:params:xml:ns:pres-rules).
     *
     * This is an atomic type that is a restriction of sysaVio.ProvideUserInputDocument$ProvideUserInput.
     */
    public static class ProvideUserInputImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements ProvideUserInputDocument.ProvideUserInput
    {
        /**
         * The public constructor always passes false as the holder's flag. The protected overload
         * below lets a subclass choose the flag itself.
         */
        public ProvideUserInputImpl(SchemaType sType)
        {
            super(sType, false);
        }
        
        protected ProvideUserInputImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
}

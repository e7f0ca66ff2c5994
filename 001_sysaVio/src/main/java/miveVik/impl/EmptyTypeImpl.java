package miveVik.impl;

/**
 * An XML emptyType(@urn:oma:xml:xdm:common-policy).
 *
 * This is a complex type.
 */
public class EmptyTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements miveVik.EmptyType
{
    /**
     * The type has no members of its own, so only the constructor is needed.
     */
    public EmptyTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
}

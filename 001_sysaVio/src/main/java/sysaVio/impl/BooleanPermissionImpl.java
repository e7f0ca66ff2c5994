/*
 * Holds a schema-typed boolean value by handing all storage and parsing to the XmlBeans boolean
 * holder base class, adding no behaviour of its own.
 */
package sysaVio.impl;

import sysaVio.BooleanPermission;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaBooleanHolderEx;

/**
 * An XML schema type 'BooleanPermission'
 */

public class BooleanPermissionImpl extends JavaBooleanHolderEx implements BooleanPermission {
    public BooleanPermissionImpl(final SchemaType sType) {
        super(sType, false);
    }

    protected BooleanPermissionImpl(final SchemaType sType, final boolean b) {
        super(sType, b);
    }
}

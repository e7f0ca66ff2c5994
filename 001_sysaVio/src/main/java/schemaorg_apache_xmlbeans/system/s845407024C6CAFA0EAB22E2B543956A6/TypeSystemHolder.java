/*
 * Builds the schema type system once, when the class is initialized, and exposes it as typeSystem.
 * loadTypeSystem creates SchemaTypeSystemImpl by reflection through its one-argument Class
 * constructor, passing this holder class and using the holder's class loader. classForName
 * resolves the class names it needs.
 */
package schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder {
 
    static Class holderClass;
    static Class classClass;
    /**
     * Static fields initialize in textual order, so holderClass and classClass are still null
     * here; loadTypeSystem fills them through its null-checking ternaries.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    private TypeSystemHolder() {}

    private static final org.apache.xmlbeans.SchemaTypeSystem loadTypeSystem() {
        try {
            return (org.apache.xmlbeans.SchemaTypeSystem) Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, (holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6.TypeSystemHolder")) : holderClass).getClassLoader()).getConstructor(classClass == null ? (classClass = classForName("java.lang.Class")) : classClass).newInstance(holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6.TypeSystemHolder")) : holderClass);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        } catch (Exception e) {
            throw new RuntimeException(new StringBuffer().append("Could not instantiate SchemaTypeSystemImpl (").append(e.toString()).append("): is the version of xbean.jar correct?").toString(), e);
        }
    }

    static Class classForName(String targetClassName) {
        try {
            try {
                return Class.forName(targetClassName);
            } catch(final ClassNotFoundException classNotFoundException) {
                NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError();
                noClassDefFoundError.initCause(classNotFoundException);
		throw noClassDefFoundError;
            }
        } catch(Throwable t) {
            // rethrow casts to a type variable that erases to Throwable, so t leaves unchanged,
            // even when it is a checked exception. The RuntimeException return type only lets
            // callers write throw rethrow(t).
            throw rethrow(t);
        }
    }
    
    private static <T extends Throwable>RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}

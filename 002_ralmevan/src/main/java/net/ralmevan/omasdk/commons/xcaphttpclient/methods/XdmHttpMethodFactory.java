/*
 * Creates XCAP method objects from a method type, given directly or read from an XdmURI: the type
 * is checked, mapped to a class name and instantiated reflectively with the no-argument
 * constructor, so the result has no URI or headers yet. Failures are printed, not thrown, and
 * yield null.
 */
package net.ralmevan.omasdk.commons.xcaphttpclient.methods;

import java.util.Hashtable;

import net.ralmevan.omasdk.commons.xcaphttpclient.XdmURI;

/**
 * A Factory for the XCAP HTTP methods
 */
public class XdmHttpMethodFactory {
    private static String XDM_GET_METHOD = "net.ralmevan.omasdk.commons.xcaphttpclient.methods.XdmGetMethod";
    private static String XDM_PUT_METHOD = "net.ralmevan.omasdk.commons.xcaphttpclient.methods.XdmPutMethod";
    private static String XDM_DELETE_METHOD = "net.ralmevan.omasdk.commons.xcaphttpclient.methods.XdmDeleteMethod";
    /**
     * Keys are the IXcapHttpMethod type constants; values are the fully qualified names of the
     * matching classes.
     */
    private static Hashtable<String,String> xdmHashMethods = new Hashtable<String, String>(3);

    static{
        xdmHashMethods.put(IXcapHttpMethod.GET_METHOD_TYPE, XDM_GET_METHOD);
        xdmHashMethods.put(IXcapHttpMethod.PUT_METHOD_TYPE, XDM_PUT_METHOD);
        xdmHashMethods.put(IXcapHttpMethod.DELETE_METHOD_TYPE, XDM_DELETE_METHOD);
    }

    /**
     * Checks whether the given method type is one of the supported XCAP method types
     * @param methodType PUT, GET or DELETE
     * @return true if the method type is supported
     */
    private static boolean isValidXcapMethodType(String methodType){
        boolean ret = Boolean.FALSE;
        // Matching is exact and case-sensitive, so "get" or null gives false, which also keeps a
        // null key away from Hashtable.get.
        if(IXcapHttpMethod.GET_METHOD_TYPE.equals(methodType) ||
                IXcapHttpMethod.PUT_METHOD_TYPE.equals(methodType)||
                IXcapHttpMethod.DELETE_METHOD_TYPE.equals(methodType)  )
            ret = Boolean.TRUE;
        return ret;
    }

    public static IXcapHttpMethod newInstance(String methodType){
        IXcapHttpMethod ret = null;
        try {
            if(isValidXcapMethodType(methodType)){
                // For example, PUT maps to XdmPutMethod, built through its public no-argument
                // constructor.
                ret = (IXcapHttpMethod) Class.forName(xdmHashMethods.get(methodType)).newInstance();
            }
            else{
                // Thrown only to reach the catch below, so an unsupported type ends, like a failed
                // lookup, in a printed trace and a null return.
                throw new InstantiationException("This XCAP implementation does not allow to send this type of method");
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }
    public static IXcapHttpMethod newInstance(final XdmURI xcapURI){
        IXcapHttpMethod ret = null;
        try {
            // Only the URI's method type is read; a null xcapURI causes an uncaught
            // NullPointerException.
            if(isValidXcapMethodType(xcapURI.getMethodType())){
                ret = (IXcapHttpMethod) Class.forName(xdmHashMethods.get(xcapURI.getMethodType())).newInstance();
            }
            else{
                throw new InstantiationException("This XCAP implementation does not allow to send this type of method");
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }
}

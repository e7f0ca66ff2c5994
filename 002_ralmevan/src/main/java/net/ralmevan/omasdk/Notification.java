/*
 * Holds one deferred reflective call: the constructor looks up a public method on the recipient's
 * runtime class by name and parameter types, then stores the arguments, and invoke later runs that
 * method on the recipient.
 */
package net.ralmevan.omasdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Notification {
    private Object recipient;
    private Method method;
    private Object[] parameters;

    public Notification(final Object obj, final String methodName, final Class[] paramsClasses, final Object[] params) {
        recipient = obj;
        try {
            method = obj.getClass().getMethod(methodName, paramsClasses);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Copying into a new array means that replacing entries in the caller's array afterwards
        // does not change the arguments passed.
        parameters = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            parameters[i] = params[i];
        }
    }

    public void invoke() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        method.invoke(recipient, parameters);
    }
}

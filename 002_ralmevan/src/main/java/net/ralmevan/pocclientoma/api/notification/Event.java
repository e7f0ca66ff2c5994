package net.ralmevan.pocclientoma.api.notification;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Used for storing all necessary information to call a specific event listener
 * method. (method, parameters, etc)
 */
public class Event implements Cloneable {
	static Logger logger = LogManager.getLogger(Event.class.getName());
	/**
	 * Set separately on each copy through setRecipient; invoke() needs it to be non-null.
	 */
	private Object recipient; // EventAdapter - listener
	private String methodName; // The name of the method: onXxxx 
	Class<?> parameterClasses[]; 
	Object parameters[]; // the parameters to be passed when calling the
	// method

	public Event(String methodName, Class<?> parameterClasses[],
			Object parameters[]) {
		this.methodName = methodName;
		this.parameterClasses = parameterClasses;
		this.parameters = parameters;

	}

	public void invoke() throws IllegalArgumentException,
	IllegalAccessException, InvocationTargetException, SecurityException,
	NoSuchMethodException {
		Method lmethod = null;
		Object[] lparameters = null;

		// yields an exception if the name and signature do not match
		lmethod = recipient.getClass().getMethod(methodName, parameterClasses);
		if (lmethod != null) {
			// The invoked method gets a new array, but the argument objects themselves are shared.
			lparameters = new Object[parameters.length];
			for (int i = 0; i < parameters.length; i++) {
				lparameters[i] = (Object) parameters[i];
			}
			lmethod.invoke(recipient, lparameters);
		} else {
			logger.error("Method: " + methodName
					+ " does not exist in class "
					+ recipient.getClass().getName());
		}
	}

	public void setRecipient(Object recipient) {
		this.recipient = recipient;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Event clone() {
		// Shallow copy: the arrays are cloned but their elements are shared, and the recipient is
		// not copied.
		Event ev = new Event(methodName.toString(),
				(Class[]) parameterClasses.clone(),
				(Object[]) parameters.clone());
		return ev;
	}

}

/*
 * Tells Castor how to bind the UserInput class to the user-input element of the RPID namespace.
 * The element's text maps to a String content property, and the idle-threshold, last-input and id
 * attributes map to UserInput properties. Anonymous handlers call the matching getters and
 * setters. Each field descriptor gets a validator, the class descriptor returns itself as
 * validator, and the id descriptor doubles as the identity. The idle threshold is an optional
 * primitive long, so its handler translates between a missing attribute and the has and delete
 * methods of UserInput.
 */
package net.ralmevan.omasdk.omapresence.xml.rpid.descriptors;

import net.ralmevan.omasdk.omapresence.xml.rpid.UserInput;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;
import org.exolab.castor.xml.validators.DateTimeValidator;
import org.exolab.castor.xml.validators.IdValidator;
import org.exolab.castor.xml.validators.LongValidator;
import org.exolab.castor.xml.validators.StringValidator;

public class UserInputDescriptor extends XMLClassDescriptorImpl {
	private boolean _elementDefinition;

	/**
	 * Never assigned, so getNameSpacePrefix returns null.
	 */
	private String _nsPrefix;

	private String _nsURI = "urn:ietf:params:xml:ns:pidf:rpid";

	private String _xmlName = "user-input";

	private XMLFieldDescriptor _identity;

	public UserInputDescriptor() {
		super();
		_elementDefinition = true;

		XMLFieldDescriptorImpl desc = null;
		FieldHandler handler = null;
		FieldValidator fieldValidator = null;
		// Element text as a String; the validator below preserves its whitespace.
		desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_content",
				"PCDATA", NodeType.Text);

		desc.setImmutable(true);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				UserInput target = (UserInput) object;
				return target.getContent();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					UserInput target = (UserInput) object;
					target.setContent((java.lang.String) value);
				} catch (Exception ex) {
					// Any cast or setter failure is rethrown as IllegalStateException with only
					// the original exception's text.
					throw new IllegalStateException(ex.toString());
				}
			}

			// No default content object is created.
			public Object newInstance(Object parent) {
				return null;
			}
		});
		desc.setHandler(handler);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
		StringValidator stringValidator = new StringValidator();
		fieldValidator.setValidator(stringValidator);
		stringValidator.setWhiteSpace("preserve");
		desc.setValidator(fieldValidator);

		// idle-threshold is a primitive long, so its absence cannot be stored as null in
		// UserInput; the handler maps between null and the has and delete methods instead.
		desc = new XMLFieldDescriptorImpl(long.class, "_idleThreshold",
				"idle-threshold", NodeType.Attribute);

		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				UserInput target = (UserInput) object;
				// When no threshold was set, null is returned so the attribute is treated as
				// absent rather than showing the stored primitive.
				if (!target.hasIdleThreshold())
					return null;
				return Long.valueOf(target.getIdleThreshold());
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					UserInput target = (UserInput) object;
					// if null, use delete method for optional primitives
					if (value == null) {
						target.deleteIdleThreshold();
						return;
					}
					// The value arrives as a Long and is unboxed; a value of another type fails
					// the cast and is rethrown as IllegalStateException.
					target.setIdleThreshold(((Long) value).longValue());
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return null;
			}
		});
		desc.setHandler(handler);

		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
		LongValidator longValidator = new LongValidator();
		fieldValidator.setValidator(longValidator);
		// The threshold must be at least 1: idle-threshold="0" fails validation, while "1" passes;
		// no upper bound is set.
		longValidator.setMinInclusive(1L);
		desc.setValidator(fieldValidator);

		desc = new XMLFieldDescriptorImpl(java.util.Date.class, "_lastInput",
				"last-input", NodeType.Attribute);

		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				UserInput target = (UserInput) object;
				return target.getLastInput();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					UserInput target = (UserInput) object;
					target.setLastInput((java.util.Date) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				// Default Date when Castor must create one is the current time.
				return new java.util.Date();
			}
		});
		// The date handler wraps the accessor handler so the last-input Date is converted to and
		// from the attribute's text.
		handler = new org.exolab.castor.xml.handlers.DateFieldHandler(handler);

		desc.setImmutable(true);
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
		DateTimeValidator lastInputValidator = new DateTimeValidator();
		fieldValidator.setValidator(lastInputValidator);
		desc.setValidator(fieldValidator);

		desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id",
				NodeType.Attribute);
		// Keeps the id descriptor as the identity returned by getIdentity.
		_identity = desc;

		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				UserInput target = (UserInput) object;
				return target.getId();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					UserInput target = (UserInput) object;
					target.setId((java.lang.String) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new java.lang.String();
			}
		});
		desc.setHandler(handler);

		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
		// The id value must pass Castor's XML ID check.
		IdValidator idValidator = new IdValidator();
		fieldValidator.setValidator(idValidator);
		desc.setValidator(fieldValidator);
	}

	public AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return _identity;
	}

	public Class getJavaClass() {
		return net.ralmevan.omasdk.omapresence.xml.rpid.UserInput.class;
	}

	public String getNameSpacePrefix() {
		return _nsPrefix;
	}

	public String getNameSpaceURI() {
		return _nsURI;
	}

	public TypeValidator getValidator() {
		// The descriptor acts as its own TypeValidator, so validating a UserInput runs the field
		// validators set up in the constructor.
		return this;
	}

	public String getXMLName() {
		return _xmlName;
	}

	public boolean isElementDefinition() {
		return _elementDefinition;
	}
}

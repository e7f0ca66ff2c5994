/*
 * Tells Castor how to bind the TimeOffset class to the time-offset element of the RPID namespace.
 * The element's text becomes a BigDecimal, and its description, id, from and until attributes map
 * to TimeOffset properties. The constructor builds one field descriptor per XML node. Each
 * descriptor gets an anonymous handler that calls the matching TimeOffset getter or setter, plus a
 * validator for the node's type. The id descriptor is also kept as the identity, and the class
 * descriptor returns itself as validator, so the validators set up here are the ones checked for
 * an instance.
 */
package net.ralmevan.omasdk.omapresence.xml.rpid.descriptors;

import net.ralmevan.omasdk.omapresence.xml.rpid.TimeOffset;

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
import org.exolab.castor.xml.validators.DecimalValidator;
import org.exolab.castor.xml.validators.IdValidator;
import org.exolab.castor.xml.validators.StringValidator;

public class TimeOffsetDescriptor extends XMLClassDescriptorImpl {
	private boolean _elementDefinition;

	/**
	 * Never assigned, so getNameSpacePrefix returns null and no particular prefix is requested.
	 */
	private String _nsPrefix;

	/**
	 * Together with _xmlName this names the element the descriptor matches.
	 */
	private String _nsURI = "urn:ietf:params:xml:ns:pidf:rpid";

	private String _xmlName = "time-offset";

	/**
	 * Set to the id attribute descriptor in the constructor and handed out by getIdentity.
	 */
	private XMLFieldDescriptor _identity;

	public TimeOffsetDescriptor() {
		super();
		_elementDefinition = true;

		XMLFieldDescriptorImpl desc = null;
		FieldHandler handler = null;
		FieldValidator fieldValidator = null;
		// Element text, read and written as a BigDecimal; for <time-offset>60</time-offset> the
		// handler passes 60 to setContent.
		desc = new XMLFieldDescriptorImpl(java.math.BigDecimal.class,
				"_content", "PCDATA", NodeType.Text);

		desc.setImmutable(true);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				TimeOffset target = (TimeOffset) object;
				return target.getContent();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				// The casts can fail on a value of the wrong type; any exception is rethrown as
				// IllegalStateException carrying only the original exception's text.
				try {
					TimeOffset target = (TimeOffset) object;
					target.setContent((java.math.BigDecimal) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Default made when Castor must create the content value itself: a BigDecimal of zero.
			public Object newInstance(Object parent) {
				return new java.math.BigDecimal(0);
			}
		});
		desc.setHandler(handler);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
		// No bounds are set on the decimal validator, so no range check applies to the content;
		// negative values are accepted.
		DecimalValidator decimalValidator = new DecimalValidator();
		fieldValidator.setValidator(decimalValidator);
		desc.setValidator(fieldValidator);

		desc = new XMLFieldDescriptorImpl(java.lang.String.class,
				"_description", "description", NodeType.Attribute);

		desc.setImmutable(true);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				TimeOffset target = (TimeOffset) object;
				return target.getDescription();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					TimeOffset target = (TimeOffset) object;
					target.setDescription((String) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// No default description object is created; the property stays null unless a value is
			// set.
			public Object newInstance(Object parent) {
				return null;
			}
		});
		desc.setHandler(handler);

		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
		StringValidator stringValidator = new StringValidator();
		fieldValidator.setValidator(stringValidator);
		// Whitespace in the description is kept as written rather than collapsed.
		stringValidator.setWhiteSpace("preserve");
		desc.setValidator(fieldValidator);

		desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id",
				NodeType.Attribute);
		// This attribute is the identity that getIdentity reports.
		_identity = desc;

		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				TimeOffset target = (TimeOffset) object;
				return target.getId();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					TimeOffset target = (TimeOffset) object;
					target.setId((java.lang.String) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				// Default for the id when Castor creates one is an empty String.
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

		desc = new XMLFieldDescriptorImpl(java.util.Date.class, "_from", "from",
				NodeType.Attribute);

		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				TimeOffset target = (TimeOffset) object;
				return target.getFrom();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					TimeOffset target = (TimeOffset) object;
					target.setFrom((java.util.Date) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				// Default Date when Castor must create one is the current time.
				return new java.util.Date();
			}
		});
		// The date handler wraps the accessor handler so the from Date is converted to and from
		// the attribute's text form.
		handler = new org.exolab.castor.xml.handlers.DateFieldHandler(handler);

		desc.setImmutable(true);
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
		// Checks from as a date-time with no minimum or maximum set.
		DateTimeValidator fromValidator = new DateTimeValidator();
		fieldValidator.setValidator(fromValidator);
		desc.setValidator(fieldValidator);

		desc = new XMLFieldDescriptorImpl(java.util.Date.class, "_until",
				"until", NodeType.Attribute);

		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				TimeOffset target = (TimeOffset) object;
				return target.getUntil();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					TimeOffset target = (TimeOffset) object;
					target.setUntil((java.util.Date) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new java.util.Date();
			}
		});
		// Same wrapping as for from; each date is validated on its own and nothing here relates
		// from to until.
		handler = new org.exolab.castor.xml.handlers.DateFieldHandler(handler);

		desc.setImmutable(true);
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
		DateTimeValidator untilValidator = new DateTimeValidator();
		fieldValidator.setValidator(untilValidator);
		desc.setValidator(fieldValidator);
	}

	public AccessMode getAccessMode() {
		// No access mode is given, leaving Castor's default in effect.
		return null;
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return _identity;
	}

	public Class getJavaClass() {
		return net.ralmevan.omasdk.omapresence.xml.rpid.TimeOffset.class;
	}

	public String getNameSpacePrefix() {
		return _nsPrefix;
	}

	public String getNameSpaceURI() {
		return _nsURI;
	}

	public TypeValidator getValidator() {
		// The descriptor acts as its own TypeValidator, so validating a TimeOffset runs the field
		// validators attached in the constructor.
		return this;
	}

	public String getXMLName() {
		return _xmlName;
	}

	public boolean isElementDefinition() {
		return _elementDefinition;
	}
}

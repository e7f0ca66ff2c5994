package net.ralmevan.omasdk.omapresence.xml.rpid.descriptors;

import net.ralmevan.omasdk.omapresence.xml.rpid.Assistant;
import net.ralmevan.omasdk.omapresence.xml.rpid.Associate;
import net.ralmevan.omasdk.omapresence.xml.rpid.Family;
import net.ralmevan.omasdk.omapresence.xml.rpid.Friend;
import net.ralmevan.omasdk.omapresence.xml.rpid.RelationshipChoice;
import net.ralmevan.omasdk.omapresence.xml.rpid.RelationshipOther;
import net.ralmevan.omasdk.omapresence.xml.rpid.RelationshipUnknown;
import net.ralmevan.omasdk.omapresence.xml.rpid.Self;
import net.ralmevan.omasdk.omapresence.xml.rpid.Supervisor;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Castor class descriptor for RelationshipChoice: a choice of one relationship element from the
 * RPID namespace, or any element matched by the wildcard.
 */
public class RelationshipChoiceDescriptor extends XMLClassDescriptorImpl {
    private java.lang.String _nsPrefix;

    /**
     * The RPID namespace URI; every named field below is registered in this same namespace.
     */
    private java.lang.String _nsURI = "urn:ietf:params:xml:ns:pidf:rpid";

    /**
     * Left null, so this descriptor has no element name of its own; its fields are written
     * directly inside the enclosing relationship element.
     */
    private java.lang.String _xmlName;

    private boolean _elementDefinition;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public RelationshipChoiceDescriptor() {
        super();
        // False because this is a model-group holder, not a top-level element; isElementDefinition
        // reports this value.
        _elementDefinition = false;
        // Choice compositor: Castor accepts exactly one of the fields below per instance, so each
        // one's required flag and minOccurs of 1 apply only to the branch actually chosen.
        setCompositorAsChoice();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        // -- initialize element descriptors

        // -- _assistant
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                net.ralmevan.omasdk.omapresence.xml.rpid.Assistant.class,
                "_assistant", "assistant",
                org.exolab.castor.xml.NodeType.Element);
        // Each handler casts the target to RelationshipChoice, so passing any other type raises
        // ClassCastException from getValue.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue(final Object object)
                    throws IllegalStateException {
                final RelationshipChoice target = (RelationshipChoice) object;
                return target.getAssistant();
            }

            @Override
            public void setValue(final Object object, final Object value)
                    throws IllegalStateException, IllegalArgumentException {
                // Any failure in the cast or setter, including a value of the wrong type, is
                // rethrown as IllegalStateException carrying only the message text; the original
                // stack trace is lost.
                try {
                    final RelationshipChoice target = (RelationshipChoice) object;
                    target.setAssistant((Assistant) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public Object newInstance(final Object parent) {
                // Castor calls newInstance to create the child object before it fills in that
                // child while unmarshalling.
                return new Assistant();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pidf:rpid");
        // Required only within the choice: the compositor set above makes this mean "required if
        // this branch is picked".
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _assistant
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // minOccurs 1 matches setRequired(true); if the two disagree, validation and marshalling
        // behave differently.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        // -- _associate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                net.ralmevan.omasdk.omapresence.xml.rpid.Associate.class,
                "_associate", "associate", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue(final Object object)
                    throws IllegalStateException {
                final RelationshipChoice target = (RelationshipChoice) object;
                return target.getAssociate();
            }

            @Override
            public void setValue(final Object object, final Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final RelationshipChoice target = (RelationshipChoice) object;
                    target.setAssociate((Associate) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public Object newInstance(final Object parent) {
                return new Associate();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pidf:rpid");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _associate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        // -- _family
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                net.ralmevan.omasdk.omapresence.xml.rpid.Family.class, "_family",
                "family", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue(final Object object)
                    throws IllegalStateException {
                final RelationshipChoice target = (RelationshipChoice) object;
                return target.getFamily();
            }

            @Override
            public void setValue(final Object object, final Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final RelationshipChoice target = (RelationshipChoice) object;
                    target.setFamily((Family) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public Object newInstance(final Object parent) {
                return new Family();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pidf:rpid");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _family
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        // -- _friend
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                net.ralmevan.omasdk.omapresence.xml.rpid.Friend.class, "_friend",
                "friend", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue(final Object object)
                    throws IllegalStateException {
                final RelationshipChoice target = (RelationshipChoice) object;
                return target.getFriend();
            }

            @Override
            public void setValue(final Object object, final Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final RelationshipChoice target = (RelationshipChoice) object;
                    target.setFriend((Friend) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public Object newInstance(final Object parent) {
                return new Friend();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pidf:rpid");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _friend
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        // -- _relationshipOther
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                net.ralmevan.omasdk.omapresence.xml.rpid.RelationshipOther.class,
                "_relationshipOther", "other",
                org.exolab.castor.xml.NodeType.Element);
        // Maps the XML element "other" (not "relationshipOther") to _relationshipOther.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue(final Object object)
                    throws IllegalStateException {
                final RelationshipChoice target = (RelationshipChoice) object;
                return target.getRelationshipOther();
            }

            @Override
            public void setValue(final Object object, final Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final RelationshipChoice target = (RelationshipChoice) object;
                    target.setRelationshipOther((RelationshipOther) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public Object newInstance(final Object parent) {
                return new RelationshipOther();
            }
        });
        // Unlike its siblings, this branch is neither marked required nor given minOccurs, so an
        // "other" branch with no value still validates.
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pidf:rpid");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _relationshipOther
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        // -- _self
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                net.ralmevan.omasdk.omapresence.xml.rpid.Self.class, "_self",
                "self", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue(final Object object)
                    throws IllegalStateException {
                final RelationshipChoice target = (RelationshipChoice) object;
                return target.getSelf();
            }

            @Override
            public void setValue(final Object object, final Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final RelationshipChoice target = (RelationshipChoice) object;
                    target.setSelf((Self) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public Object newInstance(final Object parent) {
                return new Self();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pidf:rpid");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _self
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        // -- _supervisor
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                net.ralmevan.omasdk.omapresence.xml.rpid.Supervisor.class,
                "_supervisor", "supervisor", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue(final Object object)
                    throws IllegalStateException {
                final RelationshipChoice target = (RelationshipChoice) object;
                return target.getSupervisor();
            }

            @Override
            public void setValue(final Object object, final Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final RelationshipChoice target = (RelationshipChoice) object;
                    target.setSupervisor((Supervisor) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public Object newInstance(final Object parent) {
                return new Supervisor();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pidf:rpid");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _supervisor
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        // -- _relationshipUnknown
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                net.ralmevan.omasdk.omapresence.xml.rpid.RelationshipUnknown.class,
                "_relationshipUnknown", "unknown",
                org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue(final Object object)
                    throws IllegalStateException {
                final RelationshipChoice target = (RelationshipChoice) object;
                return target.getRelationshipUnknown();
            }

            @Override
            public void setValue(final Object object, final Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final RelationshipChoice target = (RelationshipChoice) object;
                    target.setRelationshipUnknown((RelationshipUnknown) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public Object newInstance(final Object parent) {
                return new RelationshipUnknown();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pidf:rpid");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _relationshipUnknown
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        // -- _anyObject
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.Object.class, "_anyObject", null,
                org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue(final Object object)
                    throws IllegalStateException {
                final RelationshipChoice target = (RelationshipChoice) object;
                return target.getAnyObject();
            }

            @Override
            public void setValue(final Object object, final Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final RelationshipChoice target = (RelationshipChoice) object;
                    // Adds to a list rather than replacing, so repeated wildcard elements
                    // accumulate; resetValue below clears them.
                    target.addAnyObject(value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public void resetValue(final Object object) throws IllegalStateException,
                    IllegalArgumentException {
                try {
                    final RelationshipChoice target = (RelationshipChoice) object;
                    // Clears every collected wildcard object so that a reset does not leave stale
                    // entries behind.
                    target.removeAllAnyObject();
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public Object newInstance(final Object parent) {
                // Returns null because the type of a wildcard element is unknown ahead of time;
                // Castor has to build the object itself.
                return null;
            }
        });
        desc.setHandler(handler);
        desc.setRequired(true);
        // Any element name matches, so this field must remain the fallback after all the named
        // branches.
        desc.setMatches("*");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // -- validation code for: _anyObject
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    }

    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // Null means no access mode is specified for this class.
        return null;
    }

    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return _identity;
    }

    @Override
    public Class getJavaClass() {
        return net.ralmevan.omasdk.omapresence.xml.rpid.RelationshipChoice.class;
    }

    @Override
    public java.lang.String getNameSpacePrefix() {
        return _nsPrefix;
    }

    @Override
    public java.lang.String getNameSpaceURI() {
        return _nsURI;
    }

    @Override
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor validates itself, using the field validators registered in the
        // constructor.
        return this;
    }

    @Override
    public java.lang.String getXMLName() {
        return _xmlName;
    }

    @Override
    public boolean isElementDefinition() {
        return _elementDefinition;
    }
}

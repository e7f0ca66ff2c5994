package net.ralmevan.omasdk.omapresence.xml.rpid.descriptors;

import net.ralmevan.omasdk.omapresence.xml.rpid.Relationship;
import net.ralmevan.omasdk.omapresence.xml.rpid.RelationshipChoice;
import net.ralmevan.omasdk.omapresence.xml.rpid.RelationshipNote;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Castor descriptor for the RPID "relationship" element: an optional list of notes followed by one
 * relationship choice.
 */
public class RelationshipDescriptor extends XMLClassDescriptorImpl {
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI = "urn:ietf:params:xml:ns:pidf:rpid";

    private java.lang.String _xmlName = "relationship";

    private boolean _elementDefinition;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public RelationshipDescriptor() {
        super();
        _elementDefinition = true;
        // Sequence compositor: notes come before the choice, and reordering the addFieldDescriptor
        // calls changes the expected element order.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        // -- initialize element descriptors

        // -- _relationshipNoteList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                net.ralmevan.omasdk.omapresence.xml.rpid.RelationshipNote.class,
                "_relationshipNoteList", "note",
                org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue(final Object object)
                    throws IllegalStateException {
                final Relationship target = (Relationship) object;
                return target.getRelationshipNote();
            }

            @Override
            public void setValue(final Object object, final Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final Relationship target = (Relationship) object;
                    // Appends each parsed note, so multiple "note" elements build up a list in
                    // document order.
                    target.addRelationshipNote((RelationshipNote) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public void resetValue(final Object object)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final Relationship target = (Relationship) object;
                    // Removes every note, so a reset cannot mix old notes with new ones.
                    target.removeAllRelationshipNote();
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public Object newInstance(final Object parent) {
                return new RelationshipNote();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pidf:rpid");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // -- validation code for: _relationshipNoteList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // minOccurs 0: a relationship with no notes is valid.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        // -- _relationshipChoice
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                net.ralmevan.omasdk.omapresence.xml.rpid.RelationshipChoice.class,
                "_relationshipChoice",
                "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue(final Object object)
                    throws IllegalStateException {
                final Relationship target = (Relationship) object;
                return target.getRelationshipChoice();
            }

            @Override
            public void setValue(final Object object, final Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final Relationship target = (Relationship) object;
                    target.setRelationshipChoice((RelationshipChoice) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public Object newInstance(final Object parent) {
                return new RelationshipChoice();
            }
        });
        desc.setHandler(handler);
        // Container field: RelationshipChoice adds no wrapping element, and its chosen child
        // appears directly under "relationship".
        desc.setContainer(true);
        // Supplies the descriptor for the choice explicitly, since the container needs the
        // child-field mappings to match elements in the choice.
        desc.setClassDescriptor(new net.ralmevan.omasdk.omapresence.xml.rpid.descriptors.RelationshipChoiceDescriptor());
        desc.setNameSpaceURI("urn:ietf:params:xml:ns:pidf:rpid");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _relationshipChoice
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Exactly one relationship choice is required after the notes.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return _identity;
    }

    @Override
    public Class getJavaClass() {
        return net.ralmevan.omasdk.omapresence.xml.rpid.Relationship.class;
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

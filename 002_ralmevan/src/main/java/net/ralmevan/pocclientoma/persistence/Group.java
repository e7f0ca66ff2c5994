/*
 * Describes one group: string id and uri, a GroupTypeType, an optional Participants element, and
 * several boolean and int options. Each primitive option has a matching _has_ flag. Its setter
 * stores the value and raises the flag, its delete method lowers only the flag, and its get, is
 * and has accessors read the stored fields with no further logic. setParticipants also records the
 * participants as the choice value. clone copies through Object.clone and then reapplies the
 * fields, while marshal, unmarshal, validate and isValid connect the object to Castor's XML
 * binding.
 */
package net.ralmevan.pocclientoma.persistence;

import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;

@SuppressWarnings("serial")
public class Group implements java.io.Serializable, Cloneable {
    
    private java.lang.String _id;
    
    private GroupTypeType _type;
    
    /**
     * No initializer, so it reads false until set; hasPrivate is the only way to tell an explicit
     * false from an unset value.
     */
    private boolean _private;
    
    private boolean _has_private;
    
    private boolean _recordTalkbursts = false;
    
    private boolean _has_recordTalkbursts;
    
    private java.lang.String _uri;
    
    private boolean _automaticJoin = false;
    
    private boolean _has_automaticJoin;
    
    private boolean _isModerator;
    
    private boolean _has_isModerator;
    
    /**
     * Priority and weight are ints with no initializer, so they read 0 until set; use hasPriority
     * or hasWeight to tell an explicit 0 from an unset one.
     */
    private int _priority;
    
    private boolean _has_priority;
    
    /**
     * Only setParticipants writes this field, so it is either null or the same object as
     * _participants.
     */
    private java.lang.Object _choiceValue;
    
    private Participants _participants;
    
    private boolean _disabled = false;
    
    private boolean _has_disabled;
    
    private boolean _nonLeavable = false;
    
    private boolean _has_nonLeavable;
    
    private int _weight;
    
    private boolean _has_weight;
    
    private boolean _public = false;
    
    private boolean _has_public;

      public Group() {
        super();
    }

    
    public void deleteAutomaticJoin(
    )
    {
        this._has_automaticJoin= false;
    }

    
    public void deleteIsModerator(
    )
    {
        this._has_isModerator= false;
    }

    
    public void deletePriority(
    )
    {
        // Only the flag drops: after setPriority(5) and then deletePriority(), hasPriority() is
        // false while getPriority() still returns 5.
        this._has_priority= false;
    }

    
    public void deletePrivate(
    )
    {
        this._has_private= false;
    }

    
    public void deleteRecordTalkbursts(
    )
    {
        this._has_recordTalkbursts= false;
    }

    
    public void deleteDisabled() {
    	
        this._has_disabled= false;
    }

    
    public void deleteNonLeavable() {
    	
        this._has_nonLeavable= false;
    }

    
    public void deleteWeight() {
    	
        this._has_weight= false;
    }

    
    public void deletePublic() {
    	
        this._has_public= false;
    }

    
    public boolean getAutomaticJoin(
    )
    {
        return this._automaticJoin;
    }

    
    public java.lang.Object getChoiceValue(
    )
    {
        return this._choiceValue;
    }

    
    public java.lang.String getId(
    )
    {
        return this._id;
    }

    
    public boolean getIsModerator(
    )
    {
        return this._isModerator;
    }

    
    public Participants getParticipants(
    )
    {
        return this._participants;
    }

    
    public int getPriority(
    )
    {
        return this._priority;
    }

    
    public boolean getPrivate(
    )
    {
        return this._private;
    }

    
    public boolean getRecordTalkbursts(
    )
    {
        return this._recordTalkbursts;
    }

    
    public GroupTypeType getType() {
    	
        return this._type;
    }

    
    public java.lang.String getUri(
    )
    {
        return this._uri;
    }

    
    public boolean getDisabled() {
    	
        return this._disabled;
    }

    
    public boolean getNonLeavable() {
    	
        return this._nonLeavable;
    }

    
    public int getWeight() {
    	
        return this._weight;
    }

    
    public boolean getPublic() {
    	
        return this._public;
    }

    
    public boolean hasAutomaticJoin(
    )
    {
        return this._has_automaticJoin;
    }

    
    public boolean hasIsModerator(
    )
    {
        return this._has_isModerator;
    }

    
    public boolean hasPriority(
    )
    {
        return this._has_priority;
    }

    
    public boolean hasPrivate(
    )
    {
        return this._has_private;
    }

    
    public boolean hasRecordTalkbursts(
    )
    {
        return this._has_recordTalkbursts;
    }

    
    public boolean hasDisabled() {
    	
        return this._has_disabled;
    }

    
    public boolean hasNonLeavable() {
    	
        return this._has_nonLeavable;
    }

    
    public boolean hasWeight() {
    	
        return this._has_weight;
    }

    
    public boolean hasPublic() {
    	
        return this._has_public;
    }

    
    /**
     * Reads the same field as getAutomaticJoin and, like it, ignores hasAutomaticJoin, so an unset
     * value reads as the default false.
     */
    public boolean isAutomaticJoin(
    )
    {
        return this._automaticJoin;
    }

    
    public boolean isIsModerator(
    )
    {
        return this._isModerator;
    }

    
    public boolean isPrivate(
    )
    {
        return this._private;
    }

    
    public boolean isRecordTalkbursts(
    )
    {
        return this._recordTalkbursts;
    }

    
    /**
     * Wraps validate so callers get false instead of a ValidationException.
     */
    public boolean isValid(
    )
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    
    public boolean isDisabled(
    )
    {
        return this._disabled;
    }

    
    public boolean isNonLeavable(
    )
    {
        return this._nonLeavable;
    }

    
    public boolean isPublic(
    )
    {
        return this._public;
    }

    
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException,
        org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException,
        org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    
    public void setAutomaticJoin(
            final boolean automaticJoin)
    {
        this._automaticJoin = automaticJoin;
        this._has_automaticJoin = true;
    }

    
    public void setId(
            final java.lang.String id)
    {
        this._id = id;
    }

    
    public void setIsModerator(
            final boolean isModerator)
    {
        this._isModerator = isModerator;
        this._has_isModerator = true;
    }

    
    public void setParticipants(
            final Participants participants)
    {
        this._participants = participants;
        // Keeps the choice value in step with the participants; passing null clears both.
        this._choiceValue = participants;
    }

    
    public void setPriority(
            final int priority)
    {
        this._priority = priority;
        this._has_priority = true;
    }

    
    public void setPrivate(
            final boolean _private)
    {
        // The parameter has the same name as the field, so this. is what selects the field.
        this._private = _private;
        this._has_private = true;
    }

    
    public void setRecordTalkbursts(
            final boolean recordTalkbursts)
    {
        this._recordTalkbursts = recordTalkbursts;
        this._has_recordTalkbursts = true;
    }

    
    public void setType(
            final GroupTypeType type)
    {
        this._type = type;
    }

    
    public void setUri(
            final java.lang.String uri)
    {
        this._uri = uri;
    }

    
    public void setDisabled(
            final boolean disabled)
    {
        this._disabled = disabled;
        this._has_disabled = true;
    }

    
    public void setNonLeavable(
            final boolean nonLeavable)
    {
        this._nonLeavable = nonLeavable;
        this._has_nonLeavable = true;
    }

    
    public void setWeight(
            final int weight)
    {
        this._weight = weight;
        this._has_weight = true;
    }

    
    public void setPublic(
            final boolean isPublic)
    {
        // Both getPublic and isPublic read this one field, and the setter always raises
        // _has_public, even for false.
        this._public = isPublic;
        this._has_public = true;
    }

    
    /**
     * Castor creates and fills a new Group from the reader's XML; the Group class argument is what
     * makes the cast hold.
     */
    public static net.ralmevan.pocclientoma.persistence.Group unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (net.ralmevan.pocclientoma.persistence.Group)org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.Group.class, reader);
    }

    
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }


    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone copies every field, flags included, and shares references such as
        // _participants, _id and the choice value with the original rather than copying them.
        Group cloned = (Group) super.clone();
        // Optional fields go through the setters only when set on this group, so the clone keeps
        // the same _has_ flag for each of them as this group.
        if (hasAutomaticJoin()) cloned.setAutomaticJoin(getAutomaticJoin());
        if (hasDisabled()) cloned.setDisabled(getDisabled());
        if (hasPriority()) cloned.setPriority(getPriority());
        // Id, type and uri have no presence flag and are set without a condition, so null passes
        // through when they are unset.
        cloned.setId(getId());
        if (hasIsModerator()) cloned.setIsModerator(getIsModerator());
        if (hasNonLeavable()) cloned.setNonLeavable(getNonLeavable());
        if (hasPrivate()) cloned.setPrivate(getPrivate());
        cloned.setType(getType());
        cloned.setUri(getUri());
        if (hasWeight()) cloned.setWeight(getWeight());
        if (hasPublic()) cloned.setPublic(getPublic());
        // _recordTalkbursts and its flag are not reapplied here; the clone carries them over from
        // Object.clone.
        return cloned;
     } 

}

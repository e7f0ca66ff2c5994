/*
 * Describes an event on one group, identified by group id, and carries payloads of five kinds:
 * talkburst, disconnect, incoming group call, call failure and distress. Each payload setter
 * stores its object and also makes it the choice value, so getChoiceValue returns whichever
 * payload was set last. Two further fields, an emergency alert group string and a cancelled flag,
 * sit outside that choice. The object goes to and from XML through Castor, and validate and
 * isValid use Castor's Validator.
 */
package net.ralmevan.pocclientoma.persistence;

@SuppressWarnings("serial")
public class GroupEvent implements java.io.Serializable {

    private java.lang.String emergencyAlertGroup;
	
	/**
	 * A plain boolean with no presence flag, so false means either not cancelled or never set.
	 */
	private boolean isEmgAlertCancelled;
	
    
    private java.lang.String _groupId;
    
    /**
     * Setting one payload does not clear the others: after setTalkburst(t) and then
     * setDisconnect(d), getTalkburst() still returns t while getChoiceValue() returns d.
     */
    private java.lang.Object _choiceValue;
    
    private Talkburst _talkburst;
    
    private Disconnect _disconnect;
    
    private IncomingGroupCall _incomingGroupCall;
    
    private CallFailed _callFailed;
    
    private Distress _distress;
    
      public GroupEvent() {
        super();

    }

    
    public CallFailed getCallFailed(
    )
    {
        return this._callFailed;
    }

    
    public java.lang.Object getChoiceValue(
    )
    {
        return this._choiceValue;
    }

    
    public Disconnect getDisconnect(
    )
    {
        return this._disconnect;
    }

    
    public java.lang.String getGroupId(
    )
    {
        return this._groupId;
    }

    
    public IncomingGroupCall getIncomingGroupCall(
    )
    {
        return this._incomingGroupCall;
    }


    public Talkburst getTalkburst(
    )
    {
        return this._talkburst;
    }
    
    public Distress getDistress(
    )
    {
        return this._distress;
    }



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

    
    public void setCallFailed(
            final CallFailed callFailed)
    {
        this._callFailed = callFailed;
        // Passing null clears the choice value as well, even when a different payload was set
        // before.
        this._choiceValue = callFailed;
    }

    
    public void setDisconnect(
            final Disconnect disconnect)
    {
        this._disconnect = disconnect;
        this._choiceValue = disconnect;
    }

    
    public void setGroupId(
            final java.lang.String groupId)
    {
        this._groupId = groupId;
    }

    
    public void setIncomingGroupCall(
            final IncomingGroupCall incomingGroupCall)
    {
        this._incomingGroupCall = incomingGroupCall;
        this._choiceValue = incomingGroupCall;
    }

    
    public void setTalkburst(
            final Talkburst talkburst)
    {
        this._talkburst = talkburst;
        this._choiceValue = talkburst;
    }
    
    public void setDistress(
            final Distress distress)
    {
        this._distress = distress;
        this._choiceValue = distress;
    }

	public String getEmergencyAlertGroup() {
		return emergencyAlertGroup;
	}
	
	public void setEmergencyAlertGroup(String emergencyAlertGroup) {
		this.emergencyAlertGroup = emergencyAlertGroup;
	}

	public boolean isEmgAlertCancelled() {
		return isEmgAlertCancelled;
	}

	public void setEmgAlertCancelled(boolean isEmgAlertCancelled) {
		this.isEmgAlertCancelled = isEmgAlertCancelled;
	}

    
    public static net.ralmevan.pocclientoma.persistence.GroupEvent unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The Class argument tells Castor what to build, which is why the cast to GroupEvent
        // holds.
        return (net.ralmevan.pocclientoma.persistence.GroupEvent)org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.GroupEvent.class, reader);
    }

    
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}

/*
 * Pairs a group key reference with an ordered list of CallbackUser entries, and exchanges the
 * whole object with XML through Castor. The list is one ArrayList owned by the object. The add,
 * get, set and remove methods, the count, the enumeration and the iterator all act on it directly,
 * so index positions and iteration order follow insertion. validate and isValid run Castor's
 * Validator; isValid returns false instead of throwing.
 */
package net.ralmevan.pocclientoma.persistence;

@SuppressWarnings("serial")
public class GroupCallbackRequestTask implements java.io.Serializable {
	
    
	
    private String _groupKeyRef;
    
    /**
     * Starts as an empty list rather than null, so a new task has a count of 0.
     */
    private java.util.List<CallbackUser> _callbackUserList = new java.util.ArrayList<CallbackUser>();

      public GroupCallbackRequestTask() {
        super();

    }

    public void addCallbackUser(
            final CallbackUser vCallbackUser)
    throws IndexOutOfBoundsException {
        this._callbackUserList.add(vCallbackUser);
    }

    
    public void addCallbackUser(
            final int index,
            final CallbackUser vCallbackUser)
    throws IndexOutOfBoundsException {
        // index may equal the current size to append; outside 0..size, ArrayList throws
        // IndexOutOfBoundsException.
        this._callbackUserList.add(index, vCallbackUser);
    }

    
    public java.util.Enumeration<CallbackUser> enumerateCallbackUser(
    )
    {
        return java.util.Collections.enumeration(this._callbackUserList);
    }

    
    public CallbackUser getCallbackUser(
            final int index)
    throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._callbackUserList.size())) {
            // With two users and index 2 the message reads not in range [0..1]; an empty list
            // gives [0..-1], so every index fails.
            throw new IndexOutOfBoundsException("getCallbackUser: Index value '" + index + "' not in range [0.."
                    + (this._callbackUserList.size() - 1) + "]");
        }

        return (CallbackUser) _callbackUserList.get(index);
    }

    
    public CallbackUser[] getCallbackUser() {
        CallbackUser[] array = new CallbackUser[0];
        // toArray allocates a fresh array sized to the list, so later list changes do not show in
        // it, and edits to it do not reach the list.
        return (CallbackUser[]) this._callbackUserList.toArray(array);

    }
    public int getCallbackUserCount(){
        return this._callbackUserList.size();    	
    }

    public String getGroupKeyRef() {
    	
        return this._groupKeyRef;
    }


    public boolean isValid(){
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }


    public java.util.Iterator<CallbackUser> iterateCallbackUser(){
        // Iterator remove() takes users out of the task's own list; any other change during
        // iteration makes the next step throw ConcurrentModificationException.
        return this._callbackUserList.iterator();
    }

    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void removeAllCallbackUser(){
        this._callbackUserList.clear();
    }

    public boolean removeCallbackUser(final CallbackUser vCallbackUser){
        // Matches by equals and removes only the first occurrence; returns false when the user is
        // not present.
        boolean removed = _callbackUserList.remove(vCallbackUser);
        return removed;
    }

    public CallbackUser removeCallbackUserAt(final int index) {
        // There is no explicit bounds check, so a bad index gets ArrayList's own exception and
        // message.
        java.lang.Object obj = this._callbackUserList.remove(index);
        return (CallbackUser) obj;
    }

    public void setCallbackUser(
            final int index,
            final CallbackUser vCallbackUser)
    throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._callbackUserList.size())) {
            throw new IndexOutOfBoundsException("setCallbackUser: Index value '" + index + "' not in range [0.."
                    + (this._callbackUserList.size() - 1) + "]");
        }

        this._callbackUserList.set(index, vCallbackUser);
    }

    
    public void setCallbackUser(
            final CallbackUser[] vCallbackUserArray) {
        //-- copy array
        _callbackUserList.clear();

        // This runs after clear, so a null array leaves the list empty before length throws
        // NullPointerException.
        for (int i = 0; i < vCallbackUserArray.length; i++) {
                this._callbackUserList.add(vCallbackUserArray[i]);
        }
    }

    
    public void setGroupKeyRef(
            final String groupKeyRef) {
        this._groupKeyRef = groupKeyRef;
    }

    
    public static net.ralmevan.pocclientoma.persistence.GroupCallbackRequestTask unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (net.ralmevan.pocclientoma.persistence.GroupCallbackRequestTask)org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.GroupCallbackRequestTask.class, reader);
    }

    
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}

/*
 * Holds one user's presence as built from a notification: a lazily created list of service
 * availabilities, optional person data, a dispatcher flag, an optional integer note and an ETag.
 * PresenceUserSubscription fills it through addService, setPerson, setIsDispatcher and setNote
 * before passing it to listeners.
 */
package net.ralmevan.omasdk.omapresence;

import java.util.Vector;

import net.ralmevan.omasdk.User;

/**
 * Contains info about PoC status
 *
 */
public class Presentity {
	
	private User presentity;
	/**
	 * Stays null until the first addService, which is why every reader checks for null first.
	 */
	private Vector<ServicePresence> services = null;
	private PersonPresence person=null;
	public Presentity(User presentity){
		this.presentity = presentity;
	}
	
	/**
	 * Assigns note directly, without the -1 check that setNote applies.
	 */
	public Presentity(User presentity, int noteToPublish){
		this(presentity);
		this.note= noteToPublish;
	}
	
	public void addService(ServicePresence service){
		if (services == null)
			services = new Vector<ServicePresence>();
		
		services.add(service);
	}
	
	public void removeAllServices(){
		if (services != null)
			services.removeAllElements();
	}

	public User getPresentity() {
		return presentity;
	}
	
	public int getServicesCount(){
		if (services == null)
			return 0;
		return services.size();
	}
	
	/**
	 * Returns null when no service was ever added; otherwise an index out of range throws from
	 * Vector.get.
	 */
	public ServicePresence getService(int i){
		if (services == null)
			return null;
		return services.get(i);
	}
	
	/**
	 * With no services a new empty Vector is returned, so adding to it changes nothing here;
	 * otherwise the live internal Vector is returned.
	 */
	public Vector<ServicePresence> getServices(){
		if (services == null)
			return new Vector<ServicePresence>();
		return services;
	}
	
	public PersonPresence getPerson() {
		return person;
	}

	public void setPerson(PersonPresence person) {
		this.person = person;
	}

	/**
	 * Appends one segment per service, ending it with a line break only when since is set, then
	 * the note and the person text.
	 */
	public String toString(){
			
			String result = "";	
			result +="\n"+ "Presentity= " + getPresentity().getUri().toString() + "\n"; 
			
			for (int i=0; i < getServicesCount(); i++) {
				
				result += getService(i).getServiceId() + ": ";
				if (getService(i).getStatus()!=null)
						result += "Status= " + getService(i).getStatus().toString(); 
				if (getService(i).getBarringState()!=null)
					result += ", Barring State= " + getService(i).getBarringState().toString(); 	
				if (getService(i).getWillingness()!=null)
					result += ", Willingness= " + getService(i).getWillingness().toString(); 
				if (getService(i).getSince()!=null)
					result += ", Since = " + getService(i).getSince().toString() + "\n"; 					
			}
			if (getNote()!=null)
				result += ", Note = " + note + "\n"; 
			if (person!=null)
				result += person.toString() + "\n";			
		return result;
	}
	
	/**
	 * ETag
	 */
	private String eTag;

	/**
	 * Get ETag.
	 * 
	 * @return ETag
	 */
	public String getETag() {
		return eTag;
	}

	/**
	 * Set ETag.
	 * 
	 * @param tag
	 *            ETag
	 */
	public void setETag(String tag) {
		eTag = tag;
	}
	
	/**
	 * Dispatcher class presence status
	 */
	private boolean dispatcherClass=false;
	
	public boolean isDispatcher() {
		return dispatcherClass;
	}
	
	public void setIsDispatcher(boolean isDispatcher){
		dispatcherClass = isDispatcher;
	}
	
	/**
	 * Note 	Note field rpid: note
	 */
	private Integer note;
	
	public Integer getNote() {
		return note;
	}
	
	/**
	 * -1 is a sentinel for no note and is stored as null.
	 */
	public void setNote(Integer value){
		if (value == -1) note = null;
		else note = value;
	}
	

	
}

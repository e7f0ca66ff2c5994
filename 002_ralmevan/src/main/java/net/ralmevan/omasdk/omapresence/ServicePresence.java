/*
 * Base for one presence service entry: service id, open or close status, barring state,
 * willingness and the time that state took effect. Subclasses supply the tuple id.
 */
package net.ralmevan.omasdk.omapresence;

import java.util.Calendar;
import java.util.Date;

public abstract class ServicePresence {
		
	public static final String VERSION = "1.0";
	/**
	 * Standard service ids used for default services; incoming ids are instead matched against
	 * PoC-session and PoC-alert by case-insensitive substring.
	 */
	public static final String TYPE_POC_ALERT = "org.renreno:PoC-alert";
	public static final String TYPE_POC_SESSION = "org.renreno:PoC-session";
	
	private String serviceId;
	private StatusService status;
	private BarringState barringState;
	private Willingness willingness;
	private Date since;
	
	/**
	 * A null since is replaced with the current time, so entries built here always carry a date.
	 */
	public ServicePresence( String serviceId, StatusService status, BarringState barringState, Willingness willingness, Date since){
		this.serviceId = serviceId;
		this.status = status;
		this.barringState = barringState;
		this.willingness = willingness;
		if (since != null)
			this.since = since;
		else
			this.since = Calendar.getInstance().getTime();
	}
	
	/**
	 * since stays null here; callers reading getSince must allow for that.
	 */
	public ServicePresence( String serviceId, StatusService status, BarringState barringState, Willingness willingness){
		this.serviceId = serviceId;
		this.status = status;
		this.barringState = barringState;
		this.willingness = willingness;
	}
	public StatusService getStatus() {
		return status;
	}
	public String getServiceId() {
		return serviceId;
	}

	public BarringState getBarringState() {
		return barringState;
	}
	
	public void setBarringState(BarringState barringState) {
		this.barringState = barringState;
	}
	
	public Date getSince() {
		return since;
	}

	public abstract String getTupleId();

	public void setSince(Date since) {
		this.since = since;
	}
	
	/**
	 * Changing the status also stamps since with the current time, whereas setBarringState and
	 * setWillingness leave it alone.
	 */
	public void setStatus(StatusService status) {
		this.status = status;
		this.since = Calendar.getInstance().getTime();
	}
	public Willingness getWillingness() {
		return willingness;
	}
	public void setWillingness(Willingness willingness) {
		this.willingness = willingness;
	}
	
}

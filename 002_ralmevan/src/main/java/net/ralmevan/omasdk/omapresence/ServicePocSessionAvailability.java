/*
 * Session-type service availability; tuple ids are PSA plus the current millisecond count, so two
 * calls within the same millisecond return the same id.
 */
package net.ralmevan.omasdk.omapresence;

import java.util.Date;

public class ServicePocSessionAvailability extends ServicePresence{
	
	public static final String TUPLE_ID_PREFIX = "PSA";
	
	public ServicePocSessionAvailability(String serviceId, StatusService status, BarringState barringState, Willingness willingness, Date since){
		super(serviceId, status, barringState, willingness, since);
	}

	/**
	 * Leaves since unset, unlike the five-argument constructor.
	 */
	public ServicePocSessionAvailability(String serviceId, StatusService status, BarringState barringState, Willingness willingness){
		super(serviceId, status, barringState, willingness);
	}

	public String getTupleId(){
		return TUPLE_ID_PREFIX + (new Long(System.currentTimeMillis()).toString());
	}

	

}

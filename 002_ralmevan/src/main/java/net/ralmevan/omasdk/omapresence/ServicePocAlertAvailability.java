/*
 * Alert-type service availability whose tuple id is PAA followed by the current time in
 * milliseconds, for example PAA12345 at 12345 ms.
 */
package net.ralmevan.omasdk.omapresence;

import java.util.Date;

public class ServicePocAlertAvailability extends ServicePresence {

	public static final String TUPLE_ID_PREFIX = "PAA";
	
	public ServicePocAlertAvailability(String serviceId, StatusService status, BarringState barringState, Willingness willingness, Date since){
		super(serviceId, status, barringState, willingness, since);
	}

	public String getTupleId(){
		return TUPLE_ID_PREFIX + (new Long(System.currentTimeMillis()).toString());
	}
}

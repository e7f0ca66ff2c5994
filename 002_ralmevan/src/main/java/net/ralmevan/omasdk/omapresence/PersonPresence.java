/*
 * The mutable person part of a presence: an optional id, an ordered list of activities and a since
 * date. PresenceService reads the id and activities to write the pdm:person block, which it emits
 * only when at least one activity exists.
 */
package net.ralmevan.omasdk.omapresence;

import java.util.Date;
import java.util.Vector;

public class PersonPresence {
       
    String id = null;
    /**
     * Null until the first addActivity. Until then getActivity throws NullPointerException and
     * getActivities returns null; after removeActivities it is an empty vector instead.
     */
    Vector<ActivityPerson> activities;
    Date since = null;
    
    public PersonPresence(){}
    
    public PersonPresence(String id){
    	this.id = id;
    }
    
    public void addActivity( ActivityPerson activity){
    	if(activities == null){
    		activities = new Vector<ActivityPerson>();
    	}
    	activities.add(activity);
    }
    
    public ActivityPerson getActivity(int i){
    	return activities.get(i);
    }
    
    public Vector<ActivityPerson> getActivities(){
    	return activities;
    }
    
    public void removeActivities(){
    	if(activities!=null){
    		activities.removeAllElements();
    	}
    }
    
    public void setSince(Date since){
    	this.since = since;
    }
    
    public Date getSince(){
    	return this.since;
    }
    
    public void setId(String id){
    	this.id = id;
    }
    
    public String getId(){
    	return this.id;
    }
    
    /**
     * Example: id p1 with away and breakfast gives "Person Id = p1, Activities = away, breakfast".
     * Without an id, the text starts with ", Activities = ".
     */
    public String toString(){
    	String result = "";
    	
    	if(this.id!=null){
    		result += "Person Id = " + id;
    	}
    	if(this.activities!=null && this.activities.size()>0){
    		for(int i=0;i<activities.size();i++){
    			if(i==0)result += ", Activities = ";
    			else result += ", ";
    			result += this.activities.get(i).toString();
    		}
    	}
    	if(this.since!=null){
    		result += " - Since = " + since.toString();
    	}
    	
    	return result;
    }
}

/*
 * A closed set of person activities (appointment, away and breakfast), each a shared instance
 * holding an int code and the string written into presence documents. newStatus maps a string back
 * to its instance through a static table built once at class load. The constructor is private, so
 * these three constants are the only instances, and comparing them by reference works.
 */
package net.ralmevan.omasdk.omapresence;

import java.util.Hashtable;

public class ActivityPerson {
    public final static int APPOINTMENT_TYPE = 0;
    public final static ActivityPerson
    APPOINTMENT = new ActivityPerson( APPOINTMENT_TYPE, "appointment" );

    public final static int AWAY_TYPE = 1;
    public final static ActivityPerson
      AWAY = new ActivityPerson( AWAY_TYPE, "away" );

    public final static int BREAKFAST_TYPE = 2;
    public final static ActivityPerson
      BREAKFAST  = new ActivityPerson( BREAKFAST_TYPE, "breakfast" );

    private int type;
    private String value;
    // must be initialized after the constants above
    private static Hashtable memberTable = init();

    private ActivityPerson( int type, String value ) {
      this.type = type;
      this.value = value;
    }

   /**
    * The lookup is exact and case-sensitive: "away" returns AWAY, while "Away" or null throws with
    * a message that quotes the input.
    */
   public static ActivityPerson newStatus( String name ) throws IllegalArgumentException {
      Object obj = null;
      if( name != null ) {
        obj = memberTable.get( name );
      }
      if( obj == null ) {
        String err = "'" + name + "' is not a valid Activity";
        throw new IllegalArgumentException( err );
      }
      return( (ActivityPerson) obj );
    }

    private static Hashtable init() {
      Hashtable<String, ActivityPerson> members = new Hashtable<String, ActivityPerson>();
      members.put( "appointment", APPOINTMENT );
      members.put( "away", AWAY );
      members.put( "breakfast", BREAKFAST );
      return( members );
    }

    public String toString() {       return( value ); }
}

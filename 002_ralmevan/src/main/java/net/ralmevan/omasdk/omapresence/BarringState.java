/*
 * A two-value barring state (active and terminated) held as fixed instances with a string form.
 * newStatus resolves a string through a table filled at class load. PresenceService compares
 * against these constants when it writes op:barring-state.
 */
package net.ralmevan.omasdk.omapresence;

import java.util.Hashtable;

public class BarringState  {

    public final static int ACTIVE_TYPE = 0;
    public final static BarringState ACTIVE = new BarringState( ACTIVE_TYPE, "active" );

    public final static int TERMINATED_TYPE = 1;
    public final static BarringState TERMINATED = new BarringState( TERMINATED_TYPE, "terminated" );

    private int type;
    private String value;
    // must be initialized after the constants above
    private static Hashtable memberTable = init();

    private BarringState( int type, String value ) {
      this.type = type;
      this.value = value;
    }

    public static BarringState newStatus( String name )
      throws IllegalArgumentException {
      Object obj = null;
      if( name != null ) {
        obj = memberTable.get( name );
      }
      if( obj == null ) {
        String err = "'" + name + "' is not a valid Barring State";
        throw new IllegalArgumentException( err );
      }
      return( (BarringState) obj );
    }

    private static Hashtable init() {
      Hashtable<String, BarringState> members = new Hashtable<String, BarringState>();
      members.put( "active", ACTIVE );
      members.put( "terminated", TERMINATED);
      return( members );
    }

    public String toString() {       return( value ); }

    /**
     * Compares the string values ignoring case. Because this overload takes a BarringState, it is
     * chosen only when the argument's static type is BarringState. A null argument throws
     * NullPointerException.
     */
    public boolean equals(BarringState bs){
    	return(this.value.equalsIgnoreCase(bs.value));
    }

}

/*
 * Two fixed willingness values, closed and open, created once and compared by type code; there is
 * no string lookup, so parsers map text to CLOSED or OPEN themselves.
 */
package net.ralmevan.omasdk.omapresence;

public class Willingness {
	
	private static final int CLOSED_TYPE = 0;
	public static final Willingness CLOSED = new Willingness(CLOSED_TYPE, "closed");
	
	private static final int OPEN_TYPE = 1;
	public static final Willingness OPEN = new Willingness(OPEN_TYPE, "open");
	
	private int type;
	private String value;
	
	private Willingness(int type, String value) {
		this.type = type;
		this.value = value;
	}
	
	public String toString() {
		return value;
	}
	
	public boolean equals(Willingness willingness) {
		if (type == willingness.type)
			return true;
		else 
			return false;
	}
}

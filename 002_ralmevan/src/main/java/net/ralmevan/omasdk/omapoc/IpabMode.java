/*
 * Boolean-like mode that holds the string "true" or "false". DEFAULT holds "false" but is a
 * separate instance from FALSE, so compare modes with equals, never with ==.
 */
package net.ralmevan.omasdk.omapoc;

public class IpabMode {
	public static final IpabMode TRUE = new IpabMode("true");
	public static final IpabMode FALSE = new IpabMode("false");

	public static final IpabMode DEFAULT = new IpabMode("false");

	private String mode;

	private IpabMode(String mode) {
		this.mode = mode;
	}
	
	public IpabMode(IpabMode mode) {
		this.mode = mode.toString();
	}
	
	@Override
	public String toString() {
		return this.mode;
	}
	
	public boolean equals(IpabMode mode) {
		return this.mode.equals(mode.toString());
	}
}

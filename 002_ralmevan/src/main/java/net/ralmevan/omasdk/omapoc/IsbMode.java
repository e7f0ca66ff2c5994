/*
 * Boolean-like ISB mode stored as the text "true" or "false". The copy constructor copies only
 * that text, and equals compares the text, so copies match their source.
 */
package net.ralmevan.omasdk.omapoc;

public class IsbMode {
	public static final IsbMode TRUE = new IsbMode("true");
	public static final IsbMode FALSE = new IsbMode("false");

	public static final IsbMode DEFAULT = new IsbMode("false");

	private String mode;

	private IsbMode(String mode) {
		this.mode = mode;
	}
	
	public IsbMode(IsbMode mode) {
		this.mode = mode.toString();
	}
	
	@Override
	public String toString() {
		return this.mode;
	}
	
	public boolean equals(IsbMode mode) {
		return this.mode.equals(mode.toString());
	}
}

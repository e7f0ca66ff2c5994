/*
 * Names one of four scan settings, each a shared constant wrapping its text. Instances compare and
 * hash by that text, so an object made with the copy constructor equals the constant it copied,
 * and the no-argument constructor gives the "normal" setting.
 */
package net.ralmevan.omasdk.omapoc.group;

/**
 * 
 * PoC Scan settings
 *
 */
public class ScanningSetting {
	
	public final static ScanningSetting CALL 			= new ScanningSetting("call");
	public final static ScanningSetting SELECTED 		= new ScanningSetting("selected");	
	public final static ScanningSetting NORMAL 			= new ScanningSetting("normal");
	public final static ScanningSetting NOT_SCANNED 	= new ScanningSetting("not scanned");
	
	/*
	 * Scan setting value
	 */
	private String scanningSetting;
	

	private ScanningSetting(String scanningSetting) {
		this.scanningSetting = scanningSetting;
	}
	
	public ScanningSetting() {
		this.scanningSetting = NORMAL.toString();
	}
	
	public ScanningSetting(ScanningSetting scanningSetting) {
		this.scanningSetting = scanningSetting.toString();
	}
	
	@Override
	public String toString() {
		return new String(scanningSetting);
	}
	
	/**
	 * Compares the stored text with the other object's toString, so a null argument throws.
	 */
	public boolean equals(ScanningSetting scanningSetting) {
		return this.scanningSetting.equals(scanningSetting.toString());
	}
	
	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}

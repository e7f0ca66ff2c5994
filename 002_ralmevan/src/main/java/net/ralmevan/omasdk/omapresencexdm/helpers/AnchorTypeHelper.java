/*
 * Wraps an AnchorType XML bean and reads or writes its anc value; the second constructor builds
 * the bean and sets anc in one step.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import miveVik.AnchorType;

public class AnchorTypeHelper {

	private AnchorType anchorType;
	
	public AnchorTypeHelper (){
		anchorType = AnchorType.Factory.newInstance();
	}
	
	public AnchorTypeHelper(String anc){
		anchorType = AnchorType.Factory.newInstance();
		anchorType.setAnc(anc);
	}

	public AnchorType getAnchorType() {
		return anchorType;
	}

	public void setAnchorType(AnchorType anchorType) {
		this.anchorType = anchorType;
	}
	
	public String getAnc(){
		return anchorType.getAnc();
	}
	
	/**
	 * Changes whatever bean setAnchorType last installed.
	 */
	public void setAnc(String anc){
		anchorType.setAnc(anc);
	}
	
	public String toString() {
		return anchorType.toString();
	}
}

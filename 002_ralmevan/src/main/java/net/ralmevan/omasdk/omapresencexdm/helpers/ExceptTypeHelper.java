/*
 * Wraps a new ExceptType XML bean and passes id and domain reads and writes straight to it;
 * toString gives the bean's XML text.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import quareNix.ExceptType;

public class ExceptTypeHelper {

	private ExceptType exceptType;
	public ExceptTypeHelper(){
		exceptType = ExceptType.Factory.newInstance();
	}
	public ExceptType getExceptType() {
		return exceptType;
	}
	
	/**
	 * After replacement, getId, setId, getDomain and setDomain act on the new bean.
	 */
	public void setExceptType(ExceptType exceptType) {
		this.exceptType = exceptType;
	}
	
	public String getId(){
		return exceptType.getId();
	}
	
	public void setId(String id){
		exceptType.setId(id);
	}
	
	public String getDomain(){
		return exceptType.getDomain();
	}
	
	public void setDomain(String domain){
		exceptType.setDomain(domain);
	}
	
	public String toString(){
		return exceptType.toString();
	}
}

/*
 * Describes a personal alert addressed either to one User or to a PocGroup. The constructor chosen
 * sets forGroup and leaves the other target null. The text may be null, and the X-Group originator
 * URI and Bluetooth MAC id are set only through setters after construction.
 */
package net.ralmevan.omasdk.omapoc.message;

import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.omapoc.group.PocGroup;

public class InstantPersonalAlert {
	
	private User user = null;
	
	private PocGroup pocGroup = null;
	
    /**
     * True only for alerts built with a PocGroup constructor. Check it before calling getUser or
     * getPocGroup, because the unused target is null.
     */
    private boolean forGroup;
	private boolean originating;
	private String text;
	private String xGroupOriginator;
	private String bluetoothMACId;

	public PocGroup getPocGroup() {
		return pocGroup;
	}

	public boolean isForGroup() {
		return forGroup;
	}

	public InstantPersonalAlert(User user, boolean originating) {
		this(user, originating, null);
	}
	
	public InstantPersonalAlert( PocGroup pocGroup, boolean originating) {
		this(pocGroup, originating, null);
	}

	public InstantPersonalAlert(User user, boolean originating, String text) {
		this.user = user;
		this.forGroup = false;
		this.originating = originating;		
		this.text = text;
	}

	public InstantPersonalAlert( PocGroup pocGroup, boolean originating, String text ) {
		this.pocGroup = pocGroup;
		this.forGroup = true;
		this.originating = originating;		
		this.text = text;
	}

	public boolean isOriginating() {
		return originating;
	}

	public User getUser() {
		return user;
	}

	public String getText() {
		return text;
	}

	/**
	 * The getter and setter here both read and write the xGroupOriginator field.
	 */
	public String getXGroupUri() {
		return this.xGroupOriginator;
	}
	
	public void setXGroupUri( String xGroupOriginator ) {
		this.xGroupOriginator = xGroupOriginator;
	}

	public void  setBluetoothMacId( String bluetoothMacId ) {
		this.bluetoothMACId = bluetoothMacId;
	}

	public String  getBluetoothMacId( ) {
		return bluetoothMACId;
	}
}

/*
 * Holds one session participant's RTP SSRC, cName and name; all three are set in the constructor
 * and have no setters.
 */
package net.ralmevan.omasdk.omapoc;

public class PocSessionParticipant {
	private long ssrc;
	private String cName;
	private String name;

	public PocSessionParticipant(long ssrc, String cName, String name) {
		this.ssrc = ssrc;
		this.cName = cName;
		this.name = name;
	}

	public long getSsrc() {
		return this.ssrc;
	}
	
	public String getCname() {
		return this.cName;
	}
	
	public String getName() {
		return this.name;
	}
}

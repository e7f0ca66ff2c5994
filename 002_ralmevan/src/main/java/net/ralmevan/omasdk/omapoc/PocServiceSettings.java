/*
 * Holds a PocService's current answer, ISB and IPAB modes, each starting as a copy of its type's
 * DEFAULT. The setters store the given object as is, with no null check and no notification.
 */
package net.ralmevan.omasdk.omapoc;

public class PocServiceSettings {
	// true, false, default
	private AnswerMode answerMode;
	private IsbMode isbMode;
	private IpabMode ipabMode;
	
	private PocService service;
	
	protected PocServiceSettings(PocService service) {
		this.service = service;
		// Each field starts as a fresh copy of DEFAULT, a distinct object whose string equals the
		// default's, never the shared DEFAULT instance itself.
		this.answerMode = new AnswerMode(AnswerMode.DEFAULT);
		this.isbMode = new IsbMode(IsbMode.DEFAULT);
		this.ipabMode = new IpabMode(IpabMode.DEFAULT);
	}

	public AnswerMode getAnswerMode() {
		return answerMode;
	}
	
	public void setAnswerMode(AnswerMode mode) { 
		this.answerMode = mode;
	}


	public IpabMode getIpabMode() {
		return ipabMode;
	}

	public void setIpabMode(IpabMode ipabMode) {
		this.ipabMode = ipabMode;
	}
	
	public IsbMode getIsbMode() {
		return isbMode;
	}
	
	public void setIsbMode(IsbMode isbMode) {
		this.isbMode = isbMode;
	}


}

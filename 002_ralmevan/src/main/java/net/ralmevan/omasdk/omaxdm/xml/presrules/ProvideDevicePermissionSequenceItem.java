/*
 * Wrapper holding one ProvideDevicePermissionSequenceChoice, read and replaced through a getter
 * and setter; it starts out null.
 */
package net.ralmevan.omasdk.omaxdm.xml.presrules;

public class ProvideDevicePermissionSequenceItem implements java.io.Serializable {


	private ProvideDevicePermissionSequenceChoice _provideDevicePermissionSequenceChoice;


	public ProvideDevicePermissionSequenceItem() {
		super();
	}

	public ProvideDevicePermissionSequenceChoice getProvideDevicePermissionSequenceChoice() {
		return this._provideDevicePermissionSequenceChoice;
	}

	public void setProvideDevicePermissionSequenceChoice(
			final ProvideDevicePermissionSequenceChoice provideDevicePermissionSequenceChoice) {
		// Replaces any earlier choice; null is accepted and clears it.
		this._provideDevicePermissionSequenceChoice = provideDevicePermissionSequenceChoice;
	}

}

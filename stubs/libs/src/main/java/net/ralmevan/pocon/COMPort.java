package net.ralmevan.pocon;

/**
 * Stand-in for the PoCon connection library's COMPort (PoCon is a Windows device layer served by
 * no registry): a serial port, e.g. "COM3", with its friendly name. The stand-in finds none.
 */
public class COMPort {

	private final String portName;
	private final String friendlyName;

	public COMPort(String portName, String friendlyName) {
		this.portName = portName;
		this.friendlyName = friendlyName;
	}

	public String getPortName() {
		return portName;
	}

	public String getFriendlyName() {
		return friendlyName;
	}
}

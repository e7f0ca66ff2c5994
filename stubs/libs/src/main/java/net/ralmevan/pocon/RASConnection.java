package net.ralmevan.pocon;

/**
 * Stand-in for the PoCon connection library's RASConnection (PoCon is a Windows device layer
 * served by no registry): the settings of a dial-up entry.
 */
public class RASConnection extends Connection {

	private String phone;
	private String username;
	private String password;
	private String pinCode;
	private String apn;

	public int getType() {
		return 1;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPinCode() {
		return pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public String getApn() {
		return apn;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}
}

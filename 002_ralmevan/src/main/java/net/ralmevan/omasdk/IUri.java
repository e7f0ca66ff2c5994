package net.ralmevan.omasdk;

import javax.sip.address.SipURI;

/**
 * This interface declares the common methods which can be access a specify the user's URI. <br>
 * Used by the second level API like login. <br>
 *
 */
public interface IUri  extends SipURI {

	/**
	 * Returns the URI with its scheme
	 * @return Returns the URI with its scheme  like <i>sip:user@domain.com </i> or  <i>sips:user@domain.com</i>
	 */
	String encode();
	
	/**
	 * Returns the URI without its scheme
	 * @return Returns the URI without its scheme like  <i>user@domain.com </i>
	 */
	String encodeWithoutScheme();
	
	/**
	 * Returns the URI without its parameters
	 * @return Returns the URI without its parameters like  <i>user@domain.com </i> or  <i>sip:user@domain.com </i>
	 */
	String toString();
	
	/**
	 * Returns the URI without its scheme and its parameters
	 * @return Returns the URI without its scheme and its parameters like  <i>user@domain.com </i>
	 */
	String getUri();

}

package net.ralmevan.omasdk.omaxdm;

import net.ralmevan.omasdk.commons.xcaphttpclient.OmaXdmStatus;

public class OmaXdmException extends Exception {

	private static final long serialVersionUID = 5044813411308987206L;

	/**
	 * Stays -1 when the no-argument constructor is used, so getMessage then looks up the text for
	 * -1.
	 */
	private int statusCode = -1;

	public OmaXdmException()
	{
	}

	public OmaXdmException(int statusCode, String reasonPhrase)
	{
		super(reasonPhrase);
		this.statusCode = statusCode;
	}

	public OmaXdmException(int statusCode)
	{
		super();
		this.statusCode = statusCode;
	}

  /**
   * @return the statusCode
   */
  public int getStatusCode()
  {
    return statusCode;
  }

	/**
	 * Returns the reason phrase, or the status text of the status code when
	 * no reason phrase was given.
	 */
	@Override
	public String getMessage() {
		String message;
		// With no reason phrase, the message comes from the status table, so codes such as 1, 3,
		// 5, 6 and 10 used in this package get readable text.
		if ((message = super.getMessage()) == null)
			message = OmaXdmStatus.getStatusText(statusCode);
		return message;
	}
}

/*
 * Exception for shared XDM failures that can carry a numeric status code. When it has no message,
 * getMessage falls back to the status text OmaXdmStatus gives for that code.
 */
package net.ralmevan.omasdk.omasharedxdm;

import net.ralmevan.omasdk.commons.xcaphttpclient.OmaXdmStatus;

public class OmaSharedXdmException extends Exception
{
	private static final long serialVersionUID = 2644375592357825772L;
	/**
	 * Stays -1 for the no-argument and message-with-cause constructors.
	 */
	private int statusCode = -1;

	public OmaSharedXdmException()
	{
		super();
	}
	
	public OmaSharedXdmException(int statusCode, String reasonPhrase)
	{
		super(reasonPhrase);
		this.statusCode = statusCode;
	}
	
	public OmaSharedXdmException(String message, Throwable t)
	{
		super(message, t);
	}
	
	public OmaSharedXdmException(int statusCode)
	{
		this.statusCode = statusCode;
	}
	
	public int getStatusCode()
	{
		return statusCode;
	}
	
	@Override
	public String getMessage()
	{
		String message;
		if ((message = super.getMessage()) == null)
		{
			message = OmaXdmStatus.getStatusText(statusCode);
		}
		return message;
	}
}

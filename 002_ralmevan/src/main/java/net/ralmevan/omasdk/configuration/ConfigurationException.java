package net.ralmevan.omasdk.configuration;

import net.ralmevan.omasdk.OmaSdkException;

/**
 * This exception holds the information about a configuration exception.
 * 
 */
public class ConfigurationException extends OmaSdkException
{
	/**
	 * Fixed serial form id; changing it breaks deserialization of instances written with the
	 * current value.
	 */
	private static final long serialVersionUID = -1951226701473486830L;

	/**
	 * Wraps a lower-level failure so callers see one configuration exception type with the
	 * original cause kept.
	 */
	public ConfigurationException(String errorMessage, Exception exception)
	{
		super(errorMessage, exception);
	}
	
	public ConfigurationException(String message)
	{
		super(message);
	}
}

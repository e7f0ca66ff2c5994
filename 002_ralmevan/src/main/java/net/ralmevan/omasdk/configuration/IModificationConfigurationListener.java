package net.ralmevan.omasdk.configuration;

/**
 * This interface must be implemented by the classes that want to receive updated 
 * configuration values. They will need to register as listeners using the method
 * addModificationListener implemented by ConfigurationManager.
 * 
 */
public interface IModificationConfigurationListener
{
	/**
	 * Called after each successful load or restore, on the thread that performed it.
	 */
	void configurationChanged();
}

/*
 * Background thread that calls loadConfiguration, then waits up to UPDATE_DELAY milliseconds on
 * its own monitor, and repeats until dispose clears active.
 */
package net.ralmevan.omasdk.configuration;

import java.io.FileNotFoundException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class ConfigurationUpdater extends Thread
{
	private static Logger logger = LogManager.getLogger(ConfigurationUpdater.class.getName());
	private ConfigurationManager configManager = null;
	private boolean active = true;
	private static final int UPDATE_DELAY = 60000; //Reload config file every minute

	public ConfigurationUpdater(ConfigurationManager configManager)
	{
		super("ConfUpdater");
		setPriority(Thread.MIN_PRIORITY);
		this.configManager = configManager;
	}

	public void run()
	{
		logger.debug("Starting ConfigurationUpdater");
		while (active)
		{
			try
			{
				configManager.loadConfiguration();
				synchronized (this)
				{
					// dispose notifies on this same monitor and ends the wait early. If dispose
					// runs during a load, the stop takes effect only after the next wait ends.
					wait(UPDATE_DELAY);
				}
			} catch (InterruptedException e)
			{
				// Load failures are only reported, and polling goes on.
				logger.error(e.getMessage());
			} catch (ConfigurationException e)
			{
				e.printStackTrace();
			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void dispose()
	{
		logger.debug("Stopping ConfigurationUpdater");
		synchronized (this)
		{
			active = false;
			notify();
		}
	}
}

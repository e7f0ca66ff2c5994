/*
 * Static handlers, one overload per exception type, that print and log the exception and send a
 * numeric error code to the GUI through PocClientApi's GuiNotifier. Java picks the overload by the
 * caller's static type, so a subclass passed as a broader type reaches the more general handler;
 * Exception is the fallback with code 800. Network, connection-manager and configuration handlers
 * also call newForceLogoff after notifying, most others only notify, and the IOException and
 * PresenceException handlers only log.
 */
package net.ralmevan.pocclientoma.api;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.core.reg.RegisterException;
import net.ralmevan.omasdk.omapoc.CallbackAlreadyInProgressException;
import net.ralmevan.omasdk.omapoc.MaxNumberOfParticipantsReachedException;
import net.ralmevan.omasdk.omapoc.MaxNumberOfSessionsReachedException;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocSessionException;
import net.ralmevan.omasdk.omapoc.media.MediaException;
import net.ralmevan.omasdk.omapresence.PresenceException;
import net.ralmevan.omasdk.omasharedxdm.OmaSharedXdmException;
import net.ralmevan.omasdk.omaxdm.XmlElementNotFoundException;
import net.ralmevan.pocclientoma.api.licensinglite.LicenseConnectionErrorException;
import net.ralmevan.pocclientoma.api.licensinglite.LicenseErrorException;
import net.ralmevan.pocclientoma.api.licensinglite.LicenseExpiredException;
import net.ralmevan.pocclientoma.connection.ConnectionManagerException;
import net.ralmevan.pocclientoma.persistence.PersistenceManagerException;
import net.ralmevan.pocclientoma.pocmanager.PocManagerException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class PocClientExceptionManager {

	private static final Logger logger = LogManager.getLogger(PocClientExceptionManager.class.getName());

	/**
	 * Compared with the exception message to choose the second flag passed to newForceLogoff.
	 */
	private static final String NETWORK_ERROR = "An error occured while sending a SIP INVITE for a chat PoC session!";

	public static void processException(NetworkOmaSdkException e) {
		e.printStackTrace();
		logger.error(e.getMessage());
		PocClientApi.getInstance().getGuiNotifier()
				.notifyError(802, null);
		
		System.err.println("newForceLogoff: PocClientExceptionManager -> NetworkOmaSdkException");
		logger.error("newForceLogoff: PocClientExceptionManager -> NetworkOmaSdkException");
		
		// A message exactly equal to NETWORK_ERROR passes true as the second flag; any other
		// message, including null, passes false.
		if(e != null && NETWORK_ERROR.equals(e.getMessage())) {
			PocClientApi.getInstance().newForceLogoff(false, true);			
		} else {
			PocClientApi.getInstance().newForceLogoff(false, false);
		}
		
	}
	
	/**
	 * Sends the same 802 notification as the one-argument form, but the logoff only happens when
	 * asked and always uses false, false.
	 */
	public static void processException(NetworkOmaSdkException e, boolean attemptForceLogoff) {
		e.printStackTrace();
		logger.error(e.getMessage());
		PocClientApi.getInstance().getGuiNotifier()
				.notifyError(802, null);
		
		if(attemptForceLogoff) {
			System.err.println("newForceLogoff: PocClientExceptionManager -> NetworkOmaSdkException");
			logger.error("newForceLogoff: PocClientExceptionManager -> NetworkOmaSdkException");
			PocClientApi.getInstance().newForceLogoff(false, false);
		}
	}
	
	
	public static void processException(MaxNumberOfSessionsReachedException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );

		try {
			// Picks the code from the configured SIMUSESNS value. For example, 0 or 1 gives 821,
			// while 4 gives 820.
			int configurationMaxSimSess = net.ralmevan.omasdk.configuration.ConfigurationManager
			.getInstance().getProfile().getDeviceConfiguration().getSIMUSESNS();
			if(configurationMaxSimSess != 0 && configurationMaxSimSess != 1){
				PocClientApi.getInstance().getGuiNotifier()
				.notifyError(820, null);
			}else{
				PocClientApi.getInstance().getGuiNotifier()
				.notifyError(821, null);
			}		
				
		} catch (Exception e1) {
			// If reading the configuration throws, code 820 is sent.
			PocClientApi.getInstance().getGuiNotifier()
			.notifyError(820, null);
		}
	}

	public static void processException(MaxNumberOfParticipantsReachedException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		try {
			// If this notifyError throws, the catch sends the same 857 code once more.
			PocClientApi.getInstance().getGuiNotifier()
			.notifyError(857, null);
		} catch (Exception e1) {
			PocClientApi.getInstance().getGuiNotifier()
			.notifyError(857, null);
		}
	}
	
	public static void processException(CallbackAlreadyInProgressException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		try {
			PocClientApi.getInstance().getGuiNotifier()
			.notifyError(858, null);
		} catch (Exception e1) {
			PocClientApi.getInstance().getGuiNotifier()
			.notifyError(858, null);
		}
	}	
	
	public static void processException(ConnectionManagerException e) {
		e.printStackTrace();
		logger.error( "processException (ConnectionManagerException):" + e.getErrorCode() + " " + e.getMessage() );

		// 802 and 809 are both reported as 802, 819 as 819, and any other code sends nothing. The
		// logoff below runs in every case.
		switch (e.getErrorCode()) {
		case 802:
			PocClientApi.getInstance().getGuiNotifier()
					.notifyError(802, null);
			break;
		case 809:
			PocClientApi.getInstance().getGuiNotifier()
					.notifyError(802, null);
			break;
		case 819:
			PocClientApi.getInstance().getGuiNotifier()
					.notifyError(819, null);
			break;
		default:
			// TODO: handle more exceptions
			break;
		}		
		
		System.err.println("newForceLogoff: PocClientException -> ConnectionManagerException");
		logger.error("newForceLogoff: PocClientException -> ConnectionManagerException");
		PocClientApi.getInstance().newForceLogoff(false, false);
	}	
	

	/**
	 * Always reports 802 and then forces a logoff, whatever the configuration failure.
	 */
	public static void processException(ConfigurationException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		int errorCode = 802;
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(errorCode, null);
		
		System.err.println("newForceLogoff: PocManager -> ConfigurationException");
		logger.error("newForceLogoff: PocManager -> ConfigurationException");
		PocClientApi.getInstance().newForceLogoff(false, false);
	}

	public static void processException(PocManagerException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(804, null);
	}
	
	/**
	 * Only this handler passes a contact id, so the error event names the contact whose session
	 * failed.
	 */
	public static void processException(PocSessionException e, String contactId) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(811, contactId);		
	}	


	public static void processException(MediaException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(806, null);
	}

	/**
	 * Logged only; the GUI gets no notification.
	 */
	public static void processException(IOException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		// TODO: show in Main Account or Global -> Call Status ERROR method
	}

	public static void processException(RegisterException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(833, null);
	}
	
	/**
	 * OmaSdkException, OmaPocSdkException and PocManagerException all report 804.
	 */
	public static void processException(OmaSdkException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(804, null);
	}	
	
	public static void processException(OmaPocSdkException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(804, null);
	}
	
	/**
	 * Logged only, with no GUI notification and no logoff.
	 */
	public static void processException(PresenceException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
	}	
	
	/**
	 * Parse, persistence, file, reflection-access, marshal and validation failures all report the
	 * same code, 804.
	 */
	public static void processException(ParseException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(804, null);
	}
	
	public static void processException(PersistenceManagerException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(804, null);
	}
	
	public static void processException(FileNotFoundException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(804, null);
	}	
	
	public static void processException(IllegalAccessException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(804, null);
	}	
	
	public static void processException(MarshalException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(804, null);
	}	
	
	public static void processException(ValidationException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(804, null);
	}	
			
	/**
	 * This and the XmlElementNotFoundException handler both report 881.
	 */
	public static void processException(OmaSharedXdmException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(881, null);
	}		

	public static void processException(XmlElementNotFoundException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(881, null);
	}		
	
	/**
	 * The three license handlers map error, expired and connection error to 995, 996 and 997
	 * respectively.
	 */
	public static void processLicenseLiteErrorException(LicenseErrorException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier().notifyError(995, null);
	}

	public static void processLicenseLiteExpiredException(LicenseExpiredException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier().notifyError(996, null);
	}	

	public static void processLicenseLiteConnectionErrorException(LicenseConnectionErrorException e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier().notifyError(997, null);
	}	

	
	/**
	 * Reached only when no more specific overload matches the argument's static type; reports 800
	 * without any logoff.
	 */
	public static void processException(Exception e) {
		e.printStackTrace();
		logger.error( e.getMessage() );
		PocClientApi.getInstance().getGuiNotifier()
		.notifyError(800, null);
	}	
		
}

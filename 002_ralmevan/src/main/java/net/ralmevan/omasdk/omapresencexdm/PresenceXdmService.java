/*
 * Presence layer over XdmService that reads XDM connection settings from a named configuration
 * profile and manages two fixed XCAP documents: pres-rules under org.renreno.pres-rules, and index
 * under rls-services. The constructor loads the profile, and initialize passes its settings to the
 * base service that the create, retrieve and delete methods call through. Each method wraps XCAP,
 * XDM or XML parse errors in OmaPresenceXdmException.
 */
package net.ralmevan.omasdk.omapresencexdm;

import java.io.FileNotFoundException;

import net.ralmevan.omasdk.commons.xcaphttpclient.XcapHttpException;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.ConfigurationManager;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.omapresencexdm.helpers.PresListDocument;
import net.ralmevan.omasdk.omapresencexdm.helpers.PresRulesDocument;
import net.ralmevan.omasdk.omaxdm.OmaXdmException;
import net.ralmevan.omasdk.omaxdm.XdmService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;

public class PresenceXdmService extends XdmService {

	static Logger logger = LogManager.getLogger(PresenceXdmService.class.getName());
	public static final String PRES_RULES ="pres-rules";
	public static final String PRES_LIST = "index";
	private Profile configProfile;
	private String localBinding;
	
	public PresenceXdmService(String configProfileId)
					throws ConfigurationException {
		try {
			// A FileNotFoundException is rethrown as ConfigurationException with a fixed message
			// and no cause, so callers handle a single exception type.
			configProfile = ConfigurationManager.getInstance().getProfile(configProfileId);
		} catch (FileNotFoundException e) {
			throw new ConfigurationException("Configuration file not found!");
		}
	}

	public void initialize(String sipServiceUserName, String xcapUser, String xcapPassword) throws OmaXdmException {
		String rootXcapUri = configProfile.getXdm().getRootXcapUri();
		logger.debug("Read from configuration file root XCAP URI: " + rootXcapUri);
		String xcapAuthType = configProfile.getXdm().getXcapAuthType();
		logger.debug("Read from configuration file XCAP auth method: " + xcapAuthType);
		boolean useX3gppIntendedIdentity = configProfile.getXdm().getUseX3gppIntendedIdentity();
		logger.debug("Read from configuration file use of X3GPP Intended identity: " + useX3gppIntendedIdentity);
		localBinding = configProfile.getXdm().getLocalBinding();
		logger.debug("Using local binding: "+localBinding);
		
		// Arguments are positional and must follow the base initialize order: root URI, SIP user,
		// XCAP user, password, auth type, intended-identity flag, then local binding.
		super.initialize(rootXcapUri, sipServiceUserName, xcapUser, xcapPassword, xcapAuthType,
						useX3gppIntendedIdentity, localBinding);
	}

	public void dispose() {
		super.dispose();
	}
	
	public Profile getConfigurationProfile() {
		return configProfile;
	}
	
	public PresRulesDocument createPresRulesDocument(PresRulesDocument pres_rules) throws OmaPresenceXdmException {
		try {
			// The document is sent as its toString() text, and the same object is returned
			// unchanged on success.
			createDocument("org.renreno.pres-rules",
					"pres-rules", pres_rules.toString());
			return pres_rules;
		} catch (XcapHttpException e) {
			logger.error("createPresRulesDocument:XcapHttpException"+ e.getMessage(), e);
			// XCAP HTTP failures are stored with status 0, while XDM failures keep the status code
			// from OmaXdmException.
			throw new OmaPresenceXdmException(0, e.getMessage());
		}
		catch (OmaXdmException e) {
			logger.error("createPresRulesDocument:OmaXdmException"+ e.getMessage(), e);
			throw new OmaPresenceXdmException(e.getStatusCode(), e.getMessage());
		}
	}

	public PresListDocument createPresListDocument(PresListDocument pres_rules) throws OmaPresenceXdmException {
		try {
			// Same flow and error mapping as createPresRulesDocument, but for the index document
			// under rls-services.
			createDocument("rls-services",
					"index", pres_rules.toString());
			return pres_rules;
		} catch (XcapHttpException e) {
			logger.error("createPresRulesDocument:XcapHttpException"+ e.getMessage(), e);
			throw new OmaPresenceXdmException(0, e.getMessage());
		}
		catch (OmaXdmException e) {
			logger.error("createPresRulesDocument:OmaXdmException"+ e.getMessage(), e);
			throw new OmaPresenceXdmException(e.getStatusCode(), e.getMessage());
		}
	}

	public PresRulesDocument retrievePresRulesDocument() throws OmaPresenceXdmException {
		try {	
			// The PresRulesDocument constructor parses the retrieved text, and an XmlException
			// becomes status 10 with no message. Server errors keep their message and cause but
			// leave the status at -1.
			PresRulesDocument pres_rules = new PresRulesDocument((retrieveDocument(
					"org.renreno.pres-rules", "pres-rules")));
			return pres_rules;
		} catch (OmaXdmException e) {
			logger.error("retrievePocGroupDocument:XcapHttpException"+ e.getMessage(), e);
			throw new OmaPresenceXdmException(e.getMessage() , e);
		}
		
		catch (XmlException e) {
			logger.error("retrievePocGroupDocument:XmlException"+ e.getMessage(), e);
            throw new OmaPresenceXdmException(10);
		}
	}
	
	public PresListDocument retrievePresListDocument() throws OmaPresenceXdmException {
		try {	
			// Mirrors retrievePresRulesDocument for rls-services/index, with the same error
			// mapping.
			PresListDocument pres_rules = new PresListDocument((retrieveDocument(
					"rls-services", "index")));
			return pres_rules;
		} catch (OmaXdmException e) {
			logger.error("retrievePocGroupDocument:XcapHttpException"+ e.getMessage(), e);
			throw new OmaPresenceXdmException(e.getMessage() , e);
		}
		
		catch (XmlException e) {
			logger.error("retrievePocGroupDocument:XmlException"+ e.getMessage(), e);
            throw new OmaPresenceXdmException(10);
		}
	}

	public int deletePresRulesDocument() throws OmaPresenceXdmException {
		// Both catch branches throw, so a failed delete never returns -1; a normal return passes
		// deleteDocument's result through.
		int ret = -1;
		try {
			ret = deleteDocument("org.renreno.pres-rules",
					"pres-rules");
		} catch (XcapHttpException e) {
			// An XCAP HTTP failure becomes status 1 with no message, so getMessage falls back to
			// the OmaXdmStatus text for 1.
			throw new OmaPresenceXdmException(1);
		} catch (OmaXdmException e) {
				throw new OmaPresenceXdmException(e.getMessage(), e);
			}
		return ret;
	}
	
	public int deletePresListDocument() throws OmaPresenceXdmException {
		int ret = -1;
		try {
			// Same mapping as deletePresRulesDocument, for the index document under rls-services.
			ret = deleteDocument("rls-services",
					"index");
		} catch (XcapHttpException e) {
			throw new OmaPresenceXdmException(1);
		} catch (OmaXdmException e) {
			throw new OmaPresenceXdmException(e.getMessage(), e);
		}
		return ret;
	}

}

/*
 * Keeps one PresenceXdmService for the session in the presenceService field, which all three
 * methods share. init creates and initializes it from the SIP user name, local user and password,
 * createPresenceRules uploads a fixed presence-rules document through it, and dispose releases it
 * and clears the field. init must succeed before createPresenceRules can be used. A call to
 * dispose can be followed by init to start over.
 */
package net.ralmevan.pocclientoma.pocmanager;

import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.omapresencexdm.OmaPresenceXdmException;
import net.ralmevan.omasdk.omapresencexdm.PresenceXdmService;
import net.ralmevan.omasdk.omapresencexdm.helpers.PresRulesDocument;
import net.ralmevan.omasdk.omaxdm.OmaXdmException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;

public class PresenceXdmManager implements IManager {
	
	private static Logger  logger = LogManager.getLogger(PocXdmManager.class.getName());

	private PresenceXdmService presenceService;
	
	public PresenceXdmManager(PocManager pocManager) {
		
	}
	
	
	/**
	 * Calling this twice, or before init, does nothing because the field is null; clearing the
	 * field lets a later init build a new service.
	 */
	public void dispose() {
		if(null != presenceService){
			presenceService.dispose();
			presenceService = null;
		}
	}
	/**
	 * Does nothing if a service already exists; call dispose first to re-initialize. On a
	 * configuration or XDM failure the exception is only logged, and presenceService is reset to
	 * null so that a later call tries again.
	 */
	public void init(String sipUsername, String localUser, String password){
		if(null == presenceService){
			try {
				presenceService = new PresenceXdmService( null);
				presenceService.initialize(sipUsername, localUser, password);
			}catch(ConfigurationException ce){
				presenceService = null;
				ce.printStackTrace();
				logger.error(ce.getMessage());	
			}catch(OmaXdmException e){
				presenceService = null;
				e.printStackTrace();
				logger.error(e.getMessage());	
			}
		}
	}
	public void createPresenceRules() throws OmaPresenceXdmException{
		// Builds one ruleset with a single rule: identity condition many, sub-handling allow, and
		// transformations that provide all services, persons, devices and attributes. The
		// indentation spaces are part of the text, but no newlines are added between the appended
		// pieces.
		StringBuffer sb=new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<cr:ruleset xmlns:cr=\"urn:ietf:params:xml:ns:common-policy\" xmlns:op=\"urn:oma:xml:prs:pres-rules\" xmlns:pr=\"urn:ietf:params:xml:ns:pres-rules\">");
		sb.append("    <cr:rule id=\"ck81\">");
		sb.append("        <cr:conditions>");
		sb.append("            <cr:identity>");
		sb.append("                <cr:many/>");
		sb.append("            </cr:identity>");
		sb.append("        </cr:conditions>");
		sb.append("        <cr:actions>");
		sb.append("            <pr:sub-handling>allow</pr:sub-handling>");
		sb.append("        </cr:actions>");
		sb.append("        <cr:transformations>");
		sb.append("            <pr:provide-services>");
		sb.append("                <pr:all-services/>");
		sb.append("            </pr:provide-services>");
		sb.append("            <pr:provide-persons>");
		sb.append("                <pr:all-persons/>");
		sb.append("            </pr:provide-persons>");
		sb.append("            <pr:provide-devices>");
		sb.append("                <pr:all-devices/>");
		sb.append("            </pr:provide-devices>");
		sb.append("            <pr:provide-all-attributes/>");
		sb.append("        </cr:transformations>");
		sb.append("    </cr:rule>");
		sb.append("</cr:ruleset>");
		try {
			// The XML is parsed in the PresRulesDocument constructor, so malformed text raises
			// XmlException here; it is only printed, and nothing is uploaded. An
			// OmaPresenceXdmException from the upload passes to the caller.
			PresRulesDocument presRulesDocument = new PresRulesDocument(sb.toString());
			presenceService.createPresRulesDocument(presRulesDocument);
		} catch (XmlException e) {
			e.printStackTrace();
		}
	}
}

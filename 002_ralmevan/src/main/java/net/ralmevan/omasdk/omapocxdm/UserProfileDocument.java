/*
 * Wraps a user profile XML string and answers permission questions about it through plain
 * substring and regex searches, without parsing the XML. Flags that default to allowed return
 * false only when the exact text <tag>false</tag> appears. Flags that default to denied return
 * true only on the exact <tag>true</tag>. Any whitespace or attribute inside the element therefore
 * leaves the default in place. Private call protection also checks the SIP registrar port in the
 * active configuration profile.
 */
package net.ralmevan.omasdk.omapocxdm;

import java.io.FileNotFoundException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.ConfigurationManager;
import net.ralmevan.omasdk.configuration.xml.Profile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;

/**
 * Represents a user profile service document.
 */
public class UserProfileDocument {
	protected static Logger logger = LogManager.getLogger(UserProfileDocument.class.getName());
	
	/**
	 * A registrar port equal to this value makes isAllowPrivateCallProtection return false,
	 * whatever the document says.
	 */
	private static final int HTTP_UNSECURED_PORT_NUMBER = 6074;
	
	private String mXmlDocument = null;		
	
    /**
     * Constructor.
     *
     * @param xmlDocument   XML document
     */
	private UserProfileDocument(String xmlDocument) {
		mXmlDocument = xmlDocument;
	}	
	
	/**
	 * Returns false if either the allow-group-radio-SDS element or the allow-sds element is false.
	 * Otherwise it returns true, including when both are absent.
	 */
	public boolean isAllowGroupRadioSDS(){
		if(this.mXmlDocument.contains("<allow-group-radio-SDS>"+"false"+"</allow-group-radio-SDS>")) {
			return false;
		}
		if(mXmlDocument.contains("<allow-sds>"+"false"+"</allow-sds>")){
			return false;
		}else{
			return true;
		}
	}
	
	public boolean isAllowGeoPositioning(){
		if (mXmlDocument.contains("<allow-geopositioning>false</allow-geopositioning>")) {
			return false;
		}else{
			return true;
		}

	}
	
	public boolean isAllowRecording(){
		if (mXmlDocument.contains("<allow-recording>false</allow-recording>")) {
			return false;
		}else{
			return true;
		}
	}
	
	public boolean isAllowPrivateCallProtection(){
		// The configuration check runs first. If loading the profile fails, the error is printed
		// and the XML alone decides.
		try {
			Profile profile = ConfigurationManager.getInstance().getProfile();
			if(profile.getSip().getRegistrar().getPort() == HTTP_UNSECURED_PORT_NUMBER){
				return false;
			}
		} catch (ConfigurationException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}	
		if (mXmlDocument
				.contains("<allow-private-call-media-protection>false</allow-private-call-media-protection>")) {
			return false;
		} else {
			return true;
		}
	}
	
	public boolean isAllowCallbackRequest(){
		if (mXmlDocument
				.contains("<allow-request-private-call-back>false</allow-request-private-call-back>")) {
			return false;
		} else {
			return true;
		}
	}
	
	public boolean isAllowDialpad(){
		if (mXmlDocument.contains("<allow-dialpad>false</allow-dialpad>")) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Defaults to false: for example, a document without an allow-video-call element gives false.
	 */
	public boolean isAllowVideoCall(){
		if (mXmlDocument.contains("<allow-video-call>true</allow-video-call>")) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isAllowPrivateCall(){
		if (mXmlDocument.contains("<allow-private-call>true</allow-private-call>")) {
			return true;
		} else {
			return false;
		}	}
	
	public boolean isAllowPersonalGroups(){
		if (mXmlDocument.contains("<allow-personal-groups>false</allow-personal-groups>")) {
			return false;
		} else {
			return true;
		}	
	}
	
	public boolean isUseCurrentlySelectedGroup(){
		// Matches the bare word anywhere in the document, whether in a tag name, a value or other
		// text.
		if (mXmlDocument.contains("UseCurrentlySelectedGroup")) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isDedicatedGroup(){
		if (mXmlDocument.contains("DedicatedGroup")) {
			return true;
		} else {
			return false;
		}
	}
	
	public String getDedicatedGroup(){
		try {
			// DOTALL lets the match span lines. The lazy groups take the first sip: after the
			// initiation tag up to the next </uri-entry>, so
			// <MCPTTGroupInitiation><uri-entry>sip:grp1</uri-entry> yields sip:grp1. With no
			// match, group throws IllegalStateException, which is caught below, and null is
			// returned.
			Pattern p = Pattern.compile("<MCPTTGroupInitiation>(.+?)sip:(.+?)</uri-entry>", Pattern.DOTALL);
			Matcher m = p.matcher(mXmlDocument);
			m.find();
			return "sip:" + m.group(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public boolean isAllowEmergencyGroupCall(){
		if (mXmlDocument.contains("<allow-emergency-group-call>true</allow-emergency-group-call>")) {
			return true;
		} else {
			return false;
		}	}
	
	public boolean isAllowCancelEmergencyAlert(){
		if (mXmlDocument.contains("<allow-cancel-emergency-alert>true</allow-cancel-emergency-alert>")) {
			return true;
		} else {
			return false;
		}	}

	/**
	 * Exposed in order to retrieve an instance of this class.
	 *
	 * @param xmlContent   XML document
	 */	
    public static UserProfileDocument newInstance(String xmlContent) throws XmlException {

    	// Stores the text as given; nothing is parsed or validated here, although XmlException is
    	// declared.
    	return new UserProfileDocument(xmlContent);
    }	
    
    /**
     * Gets the XML document as String.
     */    
    public String toString(){
    	return mXmlDocument;
    }
}

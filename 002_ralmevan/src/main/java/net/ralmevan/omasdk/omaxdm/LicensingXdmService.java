package net.ralmevan.omasdk.omaxdm;

import java.io.FileNotFoundException;

import net.ralmevan.licensing.xml.beans.licenseXdms.LicenseDocument;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.ConfigurationManager;
import net.ralmevan.omasdk.configuration.xml.Profile;

import org.apache.xmlbeans.XmlException;

public class LicensingXdmService extends XdmService {

  /**
   * Document name used in the license request; the AUID is fixed in retrieveLicenseDocument.
   */
  public static final String URI_LICENSE_FILENAME = "license";

  private Profile configProfile;

  private String rootXcapUri;
  private String xcapAuthType;
  private boolean useX3gppIntendedIdentity;
	private String localBinding;

	/**
	 * Initialized service from a configuration file
	 * 
	 * @param configProfileId
	 *          - an identifier of the profile in the configuration file
	 * @throws ConfigurationException
	 */
	public LicensingXdmService(String configProfileId)
			throws ConfigurationException {
		// Only a missing configuration file is turned into a ConfigurationException here; the
		// profile may still be null if the identifier is not found.
		try {
			configProfile = ConfigurationManager.getInstance().getProfile(
					configProfileId);
		} catch (FileNotFoundException e) {
			throw new ConfigurationException("Configuration file not found!");
		}
	}

	/**
	 * Initialize the service with values from a configuration file
	 * 
	 * @param sipServiceUserName
	 * @param xcapUser
	 * @param xcapPassword
	 * @throws OmaXdmException
	 */
	public void initialize(String sipServiceUserName, String xcapUser,
			String xcapPassword) throws OmaXdmException {
		// Root XCAP URI
		rootXcapUri = configProfile.getXdm().getRootXcapUri();
		logger.debug("Read from configuration file root XCAP URI: "
				+ rootXcapUri);
		// XCAP authentication method
		xcapAuthType = configProfile.getXdm().getXcapAuthType();
		logger.debug("Read from configuration file XCAP auth method: "
				+ xcapAuthType);
		// Use X3GPP Intended identity
		useX3gppIntendedIdentity = configProfile.getXdm()
				.getUseX3gppIntendedIdentity();
		logger.debug("Read from configuration file use of X3GPP Intended identity: "
				+ useX3gppIntendedIdentity);
		
		// May be null, in which case the base class keeps its default host configuration and binds
		// no local address.
		localBinding = configProfile.getXdm().getLocalBinding();
		logger.debug("Using local binding: "
				+ localBinding);

		// Must run before any retrieve call, since every request clones the XdmURI built by the
		// base initialize.
		super.initialize(rootXcapUri, sipServiceUserName, xcapUser, xcapPassword,
				xcapAuthType, useX3gppIntendedIdentity, localBinding);
	}

  @Override
  public void dispose()
  {
    super.dispose();
  }

	/**
	 * Get the configuration profile
	 * 
	 * @return configProfile as Profile
	 */
	public Profile getConfigurationProfile() {
		return configProfile;
	}

	/**
	 * Retrieve the license document
	 * 
	 * @return LicenseDocument - XmlBeans bean corresponding to the document
	 * @throws OmaXdmException
	 * @throws DocumentNotFoundException
	 */
	public LicenseDocument retrieveLicenseDocument() throws OmaXdmException,
			DocumentNotFoundException {
		LicenseDocument document = null;

		try {

			// Fetches the document from the users folder under the licensing AUID.
			String licenseXml = retrieveDocument("ext.app.licensing",
					URI_LICENSE_FILENAME);
			document = createLicenseDocumentFromString(licenseXml);

		} catch (DocumentNotFoundException notfound) {
			throw notfound;
		} catch (OmaXdmException xcap) {
			logger.error("retrieveLicenseDocument:XcapHttpException"
					+ xcap.getMessage(), xcap);
			throw xcap;

		} catch (XmlException marshal) {
			logger.error("retrieveLicenseDocument:XmlException"
					+ marshal.getMessage(), marshal);
			throw new OmaXdmException(10);
		}

		return document;
	}

	/**
	 * Parsing is delegated to the XmlBeans factory; any parse failure surfaces as XmlException.
	 */
	private LicenseDocument createLicenseDocumentFromString(String xml)
			throws XmlException {

		LicenseDocument doc = null;

		doc = LicenseDocument.Factory.parse(xml);

		return doc;
	}

}

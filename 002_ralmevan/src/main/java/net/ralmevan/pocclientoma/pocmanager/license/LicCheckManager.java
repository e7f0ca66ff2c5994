/*
 * Finds out which licensed features the local user holds and announces each granted one.
 * initialize builds the licensing XDM service and a LicGenManager and derives the user's license
 * id as the MD5 digest of the SIP user. checkLicense(document) then, on a background thread, looks
 * up feature tokens in a license document and asks LicGenManager whether each token's key matches
 * that id. A granted feature sets a global flag and broadcasts an Event. initialize must run
 * first, because checkLicenseFeature uses licGenerator and userLicId.
 */
package net.ralmevan.pocclientoma.pocmanager.license;

import java.io.FileNotFoundException;

import net.ralmevan.licensing.xml.beans.licenseXdms.LicenseDocument;
import net.ralmevan.licensing.xml.beans.licenseXdms.LicenseToken;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.omapoc.LicenseTBCountLimiter;
import net.ralmevan.omasdk.omaxdm.LicensingXdmService;
import net.ralmevan.omasdk.omaxdm.OmaXdmException;
import net.ralmevan.pocclientoma.api.notification.Event;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.pocmanager.MessageListener;
import net.ralmevan.pocclientoma.pocmanager.PocManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LicCheckManager {
    static Logger logger = LogManager.getLogger(LicCheckManager.class.getName());

    private LicensingXdmService licService = null;
    private LicGenManager licGenerator = null;
    /**
     * Stays empty if initialize was not called or threw before it was set.
     */
    private String userLicId = "";

    /**
     * Exceptions from either initializer are swallowed, leaving the later fields at their
     * defaults; the trace message is logged in every case.
     */
    public void initialize(String sipUser, String userName, String password) {
        try {
            licService = new LicensingXdmService(null);
            licService.initialize(sipUser, userName, password);
            licGenerator = new LicGenManager();
            licGenerator.initialize();

            userLicId = generateUserLicId(sipUser);

        } catch (ConfigurationException | OmaXdmException e) {
        }
        logger.trace("license checker manager initialized!");
    }

    public void dispose() {
    }

    public void reset() {
    }

    private String generateUserLicId(String sipUser) {
        return MD5Password.encryptMD5(sipUser);
    }

    /**
     * Announces both features without consulting any license document.
     */
    public void checkLicense() {
        dispatcherLicenseAvailable();
        locationLicenseAvailable();
    }

    public void checkLicense(LicenseDocument document) {
        if (document != null) {
            // The checks run on a new thread after a 500 ms pause, so this method returns at once;
            // a null document does nothing.
            Thread t = new Thread() {
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        // When the configuration marks the client as MCPTT both features are
                        // announced without token checks; the token checks below still run
                        // afterwards.
                        if (PocManager.getInstance().getConfigurationManager().getPoc().isMcptt()) {
                            dispatcherLicenseAvailable();
                            locationLicenseAvailable();
                        }
                    } catch (ConfigurationException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (checkLicenseFeature("dispatcher", document)) {
                        dispatcherLicenseAvailable();
                    }
                    if (checkLicenseFeature("location", document)) {
                        locationLicenseAvailable();
                    }
                }
            };
            t.start();
        }
    }


    /**
     * Scans every token; one whose value equals the feature name ignoring case counts only if its
     * key validates. Example: tokens "Dispatcher" with a bad key and "dispatcher" with a good key
     * return true at the second; no valid match returns false.
     */
    private boolean checkLicenseFeature(String feature, LicenseDocument document) {
        LicenseToken[] tokens = document.getLicense().getTokenArray();

        for (int i = 0; i < tokens.length; i++) {
            LicenseToken token = tokens[i];

            if (token.getValue().equalsIgnoreCase(feature)) {
                logger.info("found feature = " + feature + " in license document, now checking key...");
                if (licGenerator.isKeyValid(token.getKey(), userLicId, feature)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns off the global TB counter in LicenseTBCountLimiter and broadcasts the event with an
     * Integer 0 argument.
     */
    private void dispatcherLicenseAvailable() {
        logger.debug("dispatcher license available!");
        LicenseTBCountLimiter.disableTBCounter();
        Event ev = new Event("licenseDispatcherAvailable", new Class<?>[]{Integer.class}, new Object[]{new Integer(0)});
        EventNotificationManager.getInstance().notifyAll(ev);

    }

    /**
     * Enables the location feature globally in MessageListener, then broadcasts the event with an
     * Integer 0 argument.
     */
    private void locationLicenseAvailable() {
        logger.debug("location license available!");
        MessageListener.setLocationFeatureEnabled(true);
        Event ev = new Event("enableLocationFeature", new Class<?>[]{Integer.class}, new Object[]{new Integer(0)});
        EventNotificationManager.getInstance().notifyAll(ev);
    }
}

/*
 * Builds a resource-list services document in memory from helper objects, prints it, then parses a
 * sample XML file and prints that as well. Construction runs bottom-up: packages and entries go
 * into service helpers, the two services into an RlsServicesHelper, and that into a
 * PresListDocument. Afterwards two documents are read back: the built one through the helper
 * getters, and the parsed one through the XmlBeans types it exposes via getRlsServicesDocument.
 */
package net.ralmevan.omasdk.omapresencexdm.test;

import dorteTia.EntryType;
import dorteTia.ListType;

import pelnoNor.PackagesType;
import pelnoNor.RlsServicesDocument;
import pelnoNor.ServiceType;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import net.ralmevan.omasdk.omapresencexdm.helpers.EntryTypePLHelper;
import net.ralmevan.omasdk.omapresencexdm.helpers.ListTypePLHelper;
import net.ralmevan.omasdk.omapresencexdm.helpers.PackagesTypeHelper;
import net.ralmevan.omasdk.omapresencexdm.helpers.PresListDocument;
import net.ralmevan.omasdk.omapresencexdm.helpers.RlsServicesHelper;
import net.ralmevan.omasdk.omapresencexdm.helpers.ServiceTypeHelper;

import org.apache.xmlbeans.XmlException;

public class TestPresListDocHelper {

    /**
     * Any XmlException or IOException from building or parsing is passed straight out of main.
     */
    public static void main(String[] args) throws XmlException, IOException {


        /*
         * ServiceType level
         */
        ServiceTypeHelper sth = new ServiceTypeHelper();
        // The first service points at a resource list by reference and never gets a
        // ListTypePLHelper, so its list helper stays unset and the read-back loop has to check for
        // null.
        sth.setResourceList("http://203.0.113.10:19998/services/resource-lists/users/sip:user4@ptt.carrier.example/index/~~/resource-lists/list%5b@name=%22close-friends%22%5d");

        PackagesTypeHelper pth = new PackagesTypeHelper();
        String[] strArray = {"presence"};
        pth.setPackageArray(strArray);
        // pth is one packages helper shared by both services, so a later change to its array would
        // show up in both.
        sth.setPackagesTypeHelper(pth);

        sth.setUri("sip:mysociety@example.com");

        /*
         * ListType Level
         */
        EntryTypePLHelper eth = new EntryTypePLHelper();
        eth.setUri("sip:hermione.blossom@example.com");
        EntryTypePLHelper eth2 = new EntryTypePLHelper();
        eth2.setUri("tel:5678;phone-context=+43012349999");

        // List order is print order in the helper walk: the sip entry first, then the tel entry.
        List<EntryTypePLHelper> ethl = new LinkedList<EntryTypePLHelper>();
        ethl.add(eth);
        ethl.add(eth2);


        ListTypePLHelper lth = new ListTypePLHelper();
        lth.setName("friends");
        lth.setEntryTypePLHelperList(ethl);


        ServiceTypeHelper sth2 = new ServiceTypeHelper();
        sth2.setUri("sip:friends@example.com");
        // The second service carries an inline list instead of a resource-list reference, and its
        // resource list is never set.
        sth2.setListTypePLHelper(lth);
        sth2.setPackagesTypeHelper(pth);

        // Services are printed in this order: the resource-list service first, then the
        // inline-list one.
        List<ServiceTypeHelper> sthl = new LinkedList<ServiceTypeHelper>();
        sthl.add(sth);
        sthl.add(sth2);

        RlsServicesHelper rsh = new RlsServicesHelper();
        rsh.setServiceTypeHelperList(sthl);

        /*
         * RlsServices level
         */
        PresListDocument pld = new PresListDocument();
        pld.setRlsServicesHelper(rsh);


        /*
         * Document print
         */
        System.out.println("XML:");
        // Printed before the sample file is opened, so this output appears even if parsing then
        // throws.
        System.out.println(pld.toString());

        /*
         * Parsed Document print
         */
        File file = new File("src/main/xmlbeans/presListDoc/samplePL.xml");
        // Relative path, resolved against the working directory; from another directory the file
        // is not found and an IOException or XmlException escapes main.
        PresListDocument plparsed = new PresListDocument(file);
        System.out.println("");
        System.out.println("XML parsed:");
        System.out.println(plparsed.toString());

        /*
         * Helper classes use
         */
        System.out.println("");
        System.out.println("XML use of Helper classes:");
        // Reads pld, the document built above, not plparsed; the parsed file is only walked in the
        // XmlBeans section.
        RlsServicesHelper rsHelper = pld.getRlsServicesHelper();
        List<ServiceTypeHelper> stlHelper = rsHelper.getServiceTypeHelperList();
        for (ServiceTypeHelper stHelper : stlHelper) {
            System.out.println("Service Uri: " + stHelper.getUri());
            System.out.println("Service Resource List: " + stHelper.getResourceList());

            PackagesTypeHelper ptHelper = stHelper.getPackagesTypeHelper();
            // Both services hold pth, so each iteration prints the same single package value set
            // earlier.
            for (String pStr : ptHelper.getPackageList()) {
                System.out.println("Service Package: " + pStr);
            }

            ListTypePLHelper ltHelper = stHelper.getListTypePLHelper();
            // Needed for the first service, which has no list helper; the second service passes
            // and prints its two entries in list order.
            if (ltHelper != null) {
                List<EntryTypePLHelper> etlHelper = ltHelper.getEntryTypePLHelperList();
                for (EntryTypePLHelper etHelper : etlHelper) {
                    System.out.println("Service EntryType Uri: " + etHelper.getUri());
                }
            }
        }

        /*
         * XmlBeans classes use
         */
        System.out.println("");
        System.out.println("XML use of XmlBeans classes:");
        // From here on the parsed file is walked through the XmlBeans objects directly, not
        // through helpers.
        RlsServicesDocument doc = plparsed.getRlsServicesDocument();
        RlsServicesDocument.RlsServices rs = doc.getRlsServices();
        List<ServiceType> stl = rs.getServiceList();
        for (ServiceType st : stl) {
            System.out.println("Service Uri: " + st.getUri());
            System.out.println("Service Resource List: " + st.getResourceList());

            // pt is used without a null check, so each service in the sample file is expected to
            // have a packages element.
            PackagesType pt = st.getPackages();
            for (String pStr : pt.getPackageList()) {
                System.out.println("Service Package: " + pStr);
            }

            ListType lt = st.getList();
            if (lt != null) {
                List<EntryType> etl = lt.getEntryList();
                if (etl != null) {
                    for (EntryType et : etl) {
                        System.out.println("Service EntryType Uri: " + et.getUri());
                    }
                }
            }
        }
    }
}

/*
 * Stand-in for the PoC/XDM server. Not a product: a plain program on 127.0.0.1 that lets the
 * client's network jobs run on this machine. It starts the SIP side (registrar, presence, PoC
 * sessions with floor control and media), the XCAP server and a STUN binding responder.
 */
package pocserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class Main {

    static final String HOST = "127.0.0.1";

    public static void main(String[] args) throws Exception {
        File data = new File(System.getProperty("pocserver.data",
                new File("stubs/pocserver/data").isDirectory() ? "stubs/pocserver/data" : "data"));
        File store = new File(System.getProperty("pocserver.store",
                new File(data.getParentFile(), "target/xcap-store").getPath()));
        Properties users = new Properties();
        try (InputStream in = new FileInputStream(new File(data, "users.properties"))) {
            users.load(in);
        }
        try {
            new SipServer(HOST, 5060, users).start();
            new XcapServer(HOST, 8080, users, new File(data, "user-profile-template.xml"), store).start();
            new StunServer(HOST, 3478).start();
        } catch (Exception e) {
            // the SIP stack's threads would keep a half-started server alive
            e.printStackTrace();
            System.exit(1);
        }
        System.out.println("pocserver: SIP " + HOST + ":5060 (udp, tcp), XCAP http://" + HOST
                + ":8080/xcap-root (store " + store.getAbsolutePath() + "), STUN " + HOST + ":3478, users "
                + users.stringPropertyNames());
    }
}

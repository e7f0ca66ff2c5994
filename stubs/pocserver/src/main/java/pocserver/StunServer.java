/*
 * Stand-in for the PoC/XDM server: STUN binding responder. Answers each Binding Request with the
 * address it came from (MAPPED-ADDRESS, and XOR-MAPPED-ADDRESS when the RFC 5389 cookie is
 * present). Requests that ask for a change of address or port get no answer, as this responder
 * has only one address.
 */
package pocserver;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class StunServer extends Thread {

    private static final int COOKIE = 0x2112A442;
    private final DatagramSocket socket;

    public StunServer(String host, int port) throws Exception {
        super("stun");
        setDaemon(true);
        socket = new DatagramSocket(new InetSocketAddress(host, port));
    }

    public void run() {
        byte[] buf = new byte[1500];
        while (true) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                byte[] d = p.getData();
                int len = p.getLength();
                if (len < 20 || d[0] != 0 || d[1] != 1 || wantsChange(d, len)) {
                    continue;
                }
                boolean cookie = u32(d, 4) == COOKIE;
                ByteArrayOutputStream attrs = new ByteArrayOutputStream();
                attribute(attrs, 0x0001, address(p.getAddress(), p.getPort(), 0, null));
                attribute(attrs, 0x0004, address(socket.getLocalAddress(), socket.getLocalPort(), 0, null));
                attribute(attrs, 0x0005, address(socket.getLocalAddress(), socket.getLocalPort(), 0, null));
                if (cookie) {
                    attribute(attrs, 0x0020, address(p.getAddress(), p.getPort(), COOKIE, d));
                }
                byte[] a = attrs.toByteArray();
                byte[] out = new byte[20 + a.length];
                out[0] = 0x01;
                out[1] = 0x01;
                out[2] = (byte) (a.length >> 8);
                out[3] = (byte) a.length;
                System.arraycopy(d, 4, out, 4, 16);
                System.arraycopy(a, 0, out, 20, a.length);
                socket.send(new DatagramPacket(out, out.length, p.getAddress(), p.getPort()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** CHANGE-REQUEST (0x0003) with the change-IP or change-port flag set. */
    private static boolean wantsChange(byte[] d, int len) {
        int i = 20;
        while (i + 4 <= len) {
            int type = ((d[i] & 0xff) << 8) | (d[i + 1] & 0xff);
            int alen = ((d[i + 2] & 0xff) << 8) | (d[i + 3] & 0xff);
            if (type == 0x0003 && alen >= 4 && (d[i + 7] & 0x06) != 0) {
                return true;
            }
            i += 4 + ((alen + 3) & ~3);
        }
        return false;
    }

    private static byte[] address(InetAddress addr, int port, int xor, byte[] request) {
        byte[] ip = addr.getAddress();
        byte[] v = new byte[4 + ip.length];
        v[1] = (byte) (ip.length == 4 ? 1 : 2);
        int xp = port ^ (xor >>> 16);
        v[2] = (byte) (xp >> 8);
        v[3] = (byte) xp;
        for (int i = 0; i < ip.length; i++) {
            // XOR with the cookie, then (IPv6) with the transaction id.
            v[4 + i] = (byte) (xor == 0 ? ip[i] : ip[i] ^ request[4 + i]);
        }
        return v;
    }

    private static void attribute(ByteArrayOutputStream out, int type, byte[] value) {
        out.write(type >> 8);
        out.write(type);
        out.write(value.length >> 8);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    private static int u32(byte[] d, int i) {
        return ((d[i] & 0xff) << 24) | ((d[i + 1] & 0xff) << 16) | ((d[i + 2] & 0xff) << 8) | (d[i + 3] & 0xff);
    }
}

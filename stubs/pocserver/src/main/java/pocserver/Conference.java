/*
 * Stand-in for the PoC/XDM server: one PoC session (a group's chat or pre-arranged session, an
 * ad-hoc/1-1 call, or a video session). It owns the UDP media ports its SDP advertises and does
 * the floor control (TBCP) and media forwarding: TB_Request gets TB_Granted when the floor is
 * free (TB_Taken to the others) or TB_Deny when another member holds it; TB_Release gets TB_Idle
 * to all; a member joining while the floor is held gets TB_Taken; the talker's RTP goes to every
 * other member. A video session sends each member a short H.264 RTP stream.
 */
package pocserver;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class Conference {

    /** A participant: its SIP dialog and the media ports from its SDP. */
    static class Member {
        String user;
        String uri;
        SipServer.Leg leg;
        InetAddress address;
        int audioPort;
        int rtcpPort;
        int tbcpPort;
        int videoPort;
        long ssrc;

        void media(Sdp sdp) throws Exception {
            Sdp.Media audio = sdp.get("audio");
            Sdp.Media video = sdp.get("video");
            Sdp.Media app = sdp.get("application");
            address = InetAddress.getByName(sdp.address(audio != null ? audio : video != null ? video : app));
            audioPort = audio != null ? audio.port : 0;
            rtcpPort = audio != null ? Sdp.rtcpPort(audio) : 0;
            videoPort = video != null ? video.port : 0;
            tbcpPort = app != null ? app.port : 0;
        }
    }

    final String id;
    final String kind;
    final Sdp model;
    final long ssrc = new Random().nextInt() & 0xffffffffL;
    final List<Member> members = new CopyOnWriteArrayList<Member>();
    final DatagramSocket audio;
    final DatagramSocket tbcp;
    final DatagramSocket video;
    private final String host;
    private long version;
    private Member floor;
    private byte[] name = "PoC1".getBytes(StandardCharsets.US_ASCII);

    Conference(String id, String kind, Sdp model, String host) throws Exception {
        this.id = id;
        this.kind = kind;
        this.model = model;
        this.host = host;
        audio = new DatagramSocket(new InetSocketAddress(host, 0));
        tbcp = new DatagramSocket(new InetSocketAddress(host, 0));
        video = new DatagramSocket(new InetSocketAddress(host, 0));
        listen(audio, true);
        listen(tbcp, false);
    }

    /** The server's SDP for a member's offer (or, with the session's model, for an invitee). */
    synchronized String describe(Sdp offer) {
        // outside MCPTT the client sends floor control to the RTCP port: one socket serves both
        return Sdp.answer(offer, host, ssrc, version++, audio.getLocalPort(), tbcp.getLocalPort(),
                video.getLocalPort(), tbcp.getLocalPort());
    }

    void close() {
        audio.close();
        tbcp.close();
        video.close();
    }

    /** A member joins: it learns who holds the floor, if anyone does. */
    synchronized void join(Member m) {
        members.add(m);
        if (floor != null) {
            send(m, tbcpPacket(2, taken(floor, members.size())));
        }
    }

    /** A member leaves: the floor it held is freed. */
    void remove(Member m) {
        members.remove(m);
        synchronized (this) {
            if (floor == m) {
                floor = null;
                for (Member o : members) {
                    send(o, tbcpPacket(5, new byte[0]));
                }
            }
        }
    }

    private void listen(final DatagramSocket socket, final boolean media) {
        Thread t = new Thread("media " + id) {
            public void run() {
                byte[] buf = new byte[2048];
                while (!socket.isClosed()) {
                    try {
                        DatagramPacket p = new DatagramPacket(buf, buf.length);
                        socket.receive(p);
                        Member from = member(p);
                        if (from == null) {
                            continue;
                        }
                        if (media) {
                            forward(from, p);
                        } else {
                            floor(from, p.getData(), p.getLength());
                        }
                    } catch (Exception e) {
                        if (!socket.isClosed()) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    private Member member(DatagramPacket p) {
        for (Member m : members) {
            int port = p.getPort();
            if (m.address.equals(p.getAddress())
                    && (port == m.audioPort || port == m.tbcpPort || port == m.rtcpPort || port == m.videoPort)) {
                return m;
            }
        }
        return null;
    }

    /** The talker's RTP to the other members; keep-alives (no more than 2 bytes of payload) stay here. */
    private void forward(Member from, DatagramPacket p) throws Exception {
        if (from != floor || p.getLength() <= 14) {
            return;
        }
        for (Member m : members) {
            if (m != from && m.audioPort != 0) {
                audio.send(new DatagramPacket(p.getData(), p.getLength(), m.address, m.audioPort));
            }
        }
    }

    /**
     * A TBCP message from a member. Packets are recognised by the "PoC1"/"MCPT" name of an RTCP
     * APP packet; the payload type byte is not checked.
     */
    private synchronized void floor(Member from, byte[] d, int len) {
        String n = len >= 12 ? new String(d, 8, 4, StandardCharsets.US_ASCII) : "";
        if (!n.equals("PoC1") && !n.equals("MCPT")) {
            return;
        }
        name = n.getBytes(StandardCharsets.US_ASCII);
        int subtype = d[0] & 0x1f;
        if (subtype == 0) {
            if (floor == null || floor == from) {
                boolean taken = floor == null;
                floor = from;
                from.ssrc = ((d[4] & 0xffL) << 24) | ((d[5] & 0xff) << 16) | ((d[6] & 0xff) << 8) | (d[7] & 0xff);
                int count = members.size();
                send(from, tbcpPacket(1, new byte[] { 0x65, 2, 0, 30, 0x64, 2, (byte) (count >> 8), (byte) count }));
                for (Member m : members) {
                    if (m != from && taken) {
                        send(m, tbcpPacket(2, taken(from, count)));
                    }
                }
            } else {
                String phrase = "Another PoC user has permission";
                byte[] payload = new byte[2 + phrase.length()];
                payload[0] = 1;
                payload[1] = (byte) phrase.length();
                System.arraycopy(phrase.getBytes(StandardCharsets.US_ASCII), 0, payload, 2, phrase.length());
                send(from, tbcpPacket(3, payload));
            }
        } else if (subtype == 4 && floor == from) {
            floor = null;
            for (Member m : members) {
                send(m, tbcpPacket(5, new byte[0]));
            }
        }
    }

    /** TB_Taken payload: granted SSRC, SDES CNAME and NAME, padded, the participant count, then one more field (id 101, zero). */
    private byte[] taken(Member talker, int count) {
        byte[] cname = talker.uri.getBytes(StandardCharsets.UTF_8);
        byte[] nm = talker.user.getBytes(StandardCharsets.UTF_8);
        int sdes = 4 + cname.length + nm.length;
        int padded = (sdes + 3) / 4 * 4;
        byte[] p = new byte[4 + padded + 8];
        for (int i = 0; i < 4; i++) {
            p[i] = (byte) (talker.ssrc >> (24 - 8 * i));
        }
        p[4] = 1;
        p[5] = (byte) cname.length;
        System.arraycopy(cname, 0, p, 6, cname.length);
        p[6 + cname.length] = 2;
        p[7 + cname.length] = (byte) nm.length;
        System.arraycopy(nm, 0, p, 8 + cname.length, nm.length);
        p[4 + padded] = 100;
        p[5 + padded] = 2;
        p[6 + padded] = (byte) (count >> 8);
        p[7 + padded] = (byte) count;
        p[8 + padded] = 101;
        p[9 + padded] = 2;
        return p;
    }

    /** RTCP APP packet: V=2 and subtype, PT 204, length in words - 1, SSRC, name, payload padded to words. */
    private byte[] tbcpPacket(int subtype, byte[] payload) {
        int words = (payload.length + 3) / 4;
        byte[] b = new byte[12 + words * 4];
        b[0] = (byte) (0x80 | subtype);
        b[1] = (byte) 204;
        b[2] = (byte) ((words + 2) >> 8);
        b[3] = (byte) (words + 2);
        for (int i = 0; i < 4; i++) {
            b[4 + i] = (byte) (ssrc >> (24 - 8 * i));
        }
        System.arraycopy(name, 0, b, 8, 4);
        System.arraycopy(payload, 0, b, 12, payload.length);
        return b;
    }

    private void send(Member m, byte[] packet) {
        try {
            if (m.tbcpPort != 0) {
                tbcp.send(new DatagramPacket(packet, packet.length, m.address, m.tbcpPort));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A short H.264 stream (SPS, PPS, then slices, one NAL unit a packet) to a member's video port. */
    void streamVideo(final Member m, final int payloadType) {
        Thread t = new Thread("video " + id) {
            public void run() {
                try {
                    Random r = new Random();
                    for (int seq = 0; seq < 50 && !video.isClosed() && members.contains(m); seq++) {
                        byte[] nal;
                        if (seq == 0) {
                            nal = new byte[] { 0x67, 0x42, 0x00, 0x1e, (byte) 0x95, (byte) 0xa8, 0x28, 0x0f, 0x64 };
                        } else if (seq == 1) {
                            nal = new byte[] { 0x68, (byte) 0xce, 0x3c, (byte) 0x80 };
                        } else {
                            nal = new byte[200];
                            r.nextBytes(nal);
                            nal[0] = (byte) (seq == 2 ? 0x65 : 0x41);
                        }
                        long ts = seq * 3600L;
                        byte[] b = new byte[12 + nal.length];
                        b[0] = (byte) 0x80;
                        b[1] = (byte) (0x80 | payloadType);
                        b[2] = (byte) (seq >> 8);
                        b[3] = (byte) seq;
                        for (int i = 0; i < 4; i++) {
                            b[4 + i] = (byte) (ts >> (24 - 8 * i));
                            b[8 + i] = (byte) (ssrc >> (24 - 8 * i));
                        }
                        System.arraycopy(nal, 0, b, 12, nal.length);
                        video.send(new DatagramPacket(b, b.length, m.address, m.videoPort));
                        Thread.sleep(40);
                    }
                } catch (Exception e) {
                    if (!video.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }
}

/*
 * Stand-in for the PoC/XDM server: the little SDP it needs. Reads the connection address, media
 * lines, rtpmap/fmtp/rtcp attributes and TBCP parameters of an offer or answer, and writes the
 * server's side: its own media ports, the codec taken from the offer, a TBCP application line.
 */
package pocserver;

import java.util.ArrayList;
import java.util.List;

public class Sdp {

    static class Media {
        String type;
        int port;
        String proto;
        List<String> formats = new ArrayList<String>();
        List<String> attributes = new ArrayList<String>();
        String connection;

        String attribute(String prefix) {
            for (String a : attributes) {
                if (a.startsWith(prefix)) {
                    return a.substring(prefix.length());
                }
            }
            return null;
        }
    }

    String connection;
    String name = "-";
    List<Media> media = new ArrayList<Media>();

    static Sdp parse(String text) {
        Sdp sdp = new Sdp();
        Media cur = null;
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("m=")) {
                String[] f = line.substring(2).split(" +");
                cur = new Media();
                cur.type = f[0];
                cur.port = Integer.parseInt(f[1]);
                cur.proto = f.length > 2 ? f[2] : "RTP/AVP";
                for (int i = 3; i < f.length; i++) {
                    cur.formats.add(f[i]);
                }
                sdp.media.add(cur);
            } else if (line.startsWith("c=")) {
                String[] f = line.substring(2).split(" +");
                if (cur == null) {
                    sdp.connection = f[2];
                } else {
                    cur.connection = f[2];
                }
            } else if (line.startsWith("s=")) {
                sdp.name = line.substring(2);
            } else if (line.startsWith("a=") && cur != null) {
                cur.attributes.add(line.substring(2));
            }
        }
        return sdp;
    }

    Media get(String type) {
        for (Media m : media) {
            if (m.type.equalsIgnoreCase(type)) {
                return m;
            }
        }
        return null;
    }

    String address(Media m) {
        return m != null && m.connection != null ? m.connection : connection;
    }

    /** RTCP port of the audio line: a=rtcp, else RTP port + 1. */
    static int rtcpPort(Media m) {
        String rtcp = m.attribute("rtcp:");
        return rtcp != null ? Integer.parseInt(rtcp.trim().split(" ")[0]) : m.port + 1;
    }

    /** A parameter of the a=fmtp:TBCP line, e.g. "poc_sess_priority". */
    String tbcp(String param) {
        Media app = get("application");
        String fmtp = app == null ? null : app.attribute("fmtp:TBCP");
        if (fmtp != null) {
            for (String p : fmtp.split(";")) {
                String[] kv = p.trim().split("=");
                if (kv.length == 2 && kv[0].equals(param)) {
                    return kv[1].trim();
                }
            }
        }
        return null;
    }

    /** The direction this side answers to the offered one. */
    static String answerDirection(Media m) {
        if (m.attributes.contains("sendonly")) {
            return "recvonly";
        }
        return m.attributes.contains("recvonly") ? "sendonly" : "sendrecv";
    }

    /**
     * The server's description in answer to (or modelled on) the given offer: one line per
     * offered media line, in the same order; unknown media are refused with port 0.
     */
    static String answer(Sdp offer, String host, long sessionId, long version, int audioPort, int rtcpPort,
            int videoPort, int tbcpPort) {
        StringBuilder sb = new StringBuilder();
        sb.append("v=0\r\n");
        sb.append("o=pocserver ").append(sessionId).append(' ').append(version).append(" IN IP4 ").append(host).append("\r\n");
        sb.append("s=").append(offer.name).append("\r\n");
        sb.append("c=IN IP4 ").append(host).append("\r\n");
        sb.append("t=0 0\r\n");
        for (Media m : offer.media) {
            String pt = m.formats.isEmpty() ? "0" : m.formats.get(0);
            if (m.type.equals("audio") || m.type.equals("video")) {
                boolean audio = m.type.equals("audio");
                sb.append("m=").append(m.type).append(' ').append(audio ? audioPort : videoPort).append(" RTP/AVP ").append(pt).append("\r\n");
                String rtpmap = m.attribute("rtpmap:" + pt + " ");
                if (rtpmap != null) {
                    sb.append("a=rtpmap:").append(pt).append(' ').append(rtpmap).append("\r\n");
                }
                String fmtp = m.attribute("fmtp:" + pt + " ");
                if (fmtp != null) {
                    sb.append("a=fmtp:").append(pt).append(' ').append(fmtp).append("\r\n");
                }
                if (audio) {
                    sb.append("a=rtcp:").append(rtcpPort).append("\r\n");
                }
                sb.append("a=").append(answerDirection(m)).append("\r\n");
            } else if (m.type.equals("application") && m.attribute("fmtp:TBCP") != null) {
                String prio = offer.tbcp("poc_sess_priority");
                sb.append("m=application ").append(tbcpPort).append(" udp TBCP\r\n");
                sb.append("a=fmtp:TBCP queuing=0; tb_priority=1; timestamp=0; tb_granted=0; poc_sess_priority=")
                        .append(prio == null ? "0" : prio).append("; poc_lock=0\r\n");
            } else {
                sb.append("m=").append(m.type).append(" 0 ").append(m.proto).append(' ').append(pt).append("\r\n");
            }
        }
        return sb.toString();
    }
}

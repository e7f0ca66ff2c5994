/*
 * Stand-in for the PoC/XDM server: XCAP on http://127.0.0.1:8080/xcap-root, file-backed. A
 * document <root>/<auid>/users/<xui>/<doc> is the file <store>/<auid>/users/<xui>/<doc>;
 * GET, PUT and DELETE work on whole documents and, after "/~~/", on one element or attribute
 * picked by a node selector (steps name, name[n], name[@attr="value"], last step @attr).
 * The user profile (org.3gpp.mcptt.user-profile) of a known user is made from the template on
 * its first GET; the xcap-directory document is computed from the store; the licence
 * application usage (ext.app.licensing) is always refused.
 */
package pocserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class XcapServer {

    private static final String ROOT = "/xcap-root";
    private final HttpServer server;
    private final Properties users;
    private final File template;
    private final File store;

    public XcapServer(String host, int port, Properties users, File template, File store) throws Exception {
        this.users = users;
        this.template = template;
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext(ROOT, this::handle);
    }

    public void start() {
        store.mkdirs();
        server.start();
    }

    private void handle(HttpExchange ex) {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath().substring(ROOT.length());
            String node = null;
            int sel = path.indexOf("/~~/");
            if (sel != -1) {
                node = path.substring(sel + 4);
                path = path.substring(0, sel);
            }
            String[] seg = path.replaceAll("^/+", "").split("/");
            if (path.contains("/../") || path.endsWith("/..")) {
                reply(ex, 400, null, null);
            } else if ("ext.app.licensing".equals(seg[0])) {
                reply(ex, 403, null, null);
            } else {
                synchronized (this) {
                    File file = new File(store, path);
                    byte[] computed = null;
                    if ("GET".equals(ex.getRequestMethod()) && !file.exists()) {
                        computed = makeDocument(seg, file, "http://" + ex.getRequestHeaders().getFirst("Host"));
                    }
                    if (node == null) {
                        document(ex, file, body, seg[0], computed);
                    } else {
                        node(ex, file, body, node);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                reply(ex, 500, null, null);
            } catch (Exception ignored) {
            }
        }
        ex.close();
    }

    /**
     * Documents the server makes itself: a known user's profile (written to the store), and the
     * xcap-directory (returned, not stored).
     */
    private byte[] makeDocument(String[] seg, File file, String base) throws Exception {
        if (seg.length != 4 || !"users".equals(seg[1])) {
            return null;
        }
        String xui = seg[2];
        if ("org.3gpp.mcptt.user-profile".equals(seg[0])) {
            String user = xui.replaceFirst("^sips?:", "").replaceFirst("@.*", "");
            if (users.containsKey(user) && template.isFile()) {
                String t = new String(Files.readAllBytes(template.toPath()), StandardCharsets.UTF_8);
                write(file, t.replace("${uri}", xui).replace("${user}", user).getBytes(StandardCharsets.UTF_8));
            }
        } else if ("org.renreno.xcap-directory".equals(seg[0]) && "directory.xml".equals(seg[3])) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<xcap-directory xmlns=\"urn:oma:xml:xdm:xcap-directory\">\n");
            File[] auids = store.listFiles();
            for (int i = 0; auids != null && i < auids.length; i++) {
                File[] docs = new File(auids[i], "users/" + xui).listFiles();
                if (auids[i].getName().equals(seg[0]) || docs == null) {
                    continue;
                }
                sb.append("  <folder auid=\"").append(auids[i].getName()).append("\">\n");
                for (File d : docs) {
                    sb.append("    <entry uri=\"").append(base).append(ROOT).append('/').append(auids[i].getName())
                            .append("/users/").append(xui).append('/').append(d.getName())
                            .append("\" etag=\"").append(etag(d).replace("\"", "")).append("\"/>\n");
                }
                sb.append("  </folder>\n");
            }
            sb.append("</xcap-directory>\n");
            return sb.toString().getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    private void document(HttpExchange ex, File file, byte[] body, String auid, byte[] computed) throws Exception {
        String method = ex.getRequestMethod();
        if ("GET".equals(method)) {
            if (computed != null) {
                reply(ex, 200, contentType(auid), computed);
            } else if (file.isFile()) {
                ex.getResponseHeaders().set("ETag", etag(file));
                reply(ex, 200, contentType(auid), Files.readAllBytes(file.toPath()));
            } else {
                reply(ex, 404, null, null);
            }
        } else if ("PUT".equals(method)) {
            boolean existed = file.isFile();
            write(file, body);
            ex.getResponseHeaders().set("ETag", etag(file));
            reply(ex, existed ? 200 : 201, null, null);
        } else if ("DELETE".equals(method)) {
            reply(ex, file.isFile() && file.delete() ? 200 : 404, null, null);
        } else {
            reply(ex, 405, null, null);
        }
    }

    private void node(HttpExchange ex, File file, byte[] body, String selector) throws Exception {
        if (!file.isFile()) {
            reply(ex, 404, null, null);
            return;
        }
        Document doc = parse(Files.readAllBytes(file.toPath()));
        List<String> steps = split(selector);
        String last = steps.get(steps.size() - 1);
        String method = ex.getRequestMethod();
        if (last.startsWith("@")) {
            Element el = find(doc, steps.subList(0, steps.size() - 1));
            String att = last.substring(1).replaceFirst("^.*:", "");
            if (el == null || (!"PUT".equals(method) && !el.hasAttribute(att))) {
                reply(ex, 404, null, null);
            } else if ("GET".equals(method)) {
                reply(ex, 200, "application/xcap-att+xml", el.getAttribute(att).getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method)) {
                boolean existed = el.hasAttribute(att);
                el.setAttribute(att, new String(body, StandardCharsets.UTF_8).trim().replaceAll("^\"|\"$", ""));
                save(ex, file, doc, existed ? 200 : 201);
            } else {
                el.removeAttribute(att);
                save(ex, file, doc, 200);
            }
            return;
        }
        Element el = find(doc, steps);
        if ("GET".equals(method)) {
            if (el == null) {
                reply(ex, 404, null, null);
            } else {
                reply(ex, 200, "application/xcap-el+xml", serialize(el, true));
            }
        } else if ("DELETE".equals(method)) {
            if (el == null || el == doc.getDocumentElement()) {
                reply(ex, 404, null, null);
            } else {
                el.getParentNode().removeChild(el);
                save(ex, file, doc, 200);
            }
        } else if ("PUT".equals(method)) {
            Element parent = el != null ? (Element) el.getParentNode() : find(doc, steps.subList(0, steps.size() - 1));
            if (parent == null || steps.size() < 2) {
                reply(ex, 409, null, null);
                return;
            }
            String ns = parent.getNamespaceURI();
            String text = new String(body, StandardCharsets.UTF_8).replaceFirst("^\\s*<\\?xml[^>]*\\?>", "");
            Element wrap = parse(("<w" + (ns != null ? " xmlns=\"" + ns + "\"" : "") + ">" + text + "</w>")
                    .getBytes(StandardCharsets.UTF_8)).getDocumentElement();
            Node fresh = null;
            for (Node n = wrap.getFirstChild(); n != null && fresh == null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    fresh = doc.importNode(n, true);
                }
            }
            if (fresh == null) {
                reply(ex, 409, null, null);
            } else if (el != null) {
                parent.replaceChild(fresh, el);
                save(ex, file, doc, 200);
            } else {
                parent.appendChild(fresh);
                save(ex, file, doc, 201);
            }
        } else {
            reply(ex, 405, null, null);
        }
    }

    /** Splits a node selector on '/' outside brackets and quotes. */
    private static List<String> split(String selector) {
        List<String> steps = new ArrayList<String>();
        StringBuilder cur = new StringBuilder();
        char quote = 0;
        int depth = 0;
        for (char c : selector.toCharArray()) {
            if (quote != 0) {
                quote = c == quote ? 0 : quote;
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '[') {
                depth++;
            } else if (c == ']') {
                depth--;
            } else if (c == '/' && depth == 0) {
                steps.add(cur.toString());
                cur.setLength(0);
                continue;
            }
            cur.append(c);
        }
        steps.add(cur.toString());
        steps.removeIf(String::isEmpty);
        return steps;
    }

    /** Walks the steps from the document element; null if a step matches nothing. */
    private static Element find(Document doc, List<String> steps) {
        Element cur = null;
        for (int i = 0; i < steps.size(); i++) {
            String step = steps.get(i);
            int b = step.indexOf('[');
            String name = (b == -1 ? step : step.substring(0, b)).replaceFirst("^.*:", "");
            List<String> preds = new ArrayList<String>();
            for (int p = b; p != -1; p = step.indexOf('[', p + 1)) {
                preds.add(step.substring(p + 1, step.indexOf(']', p)));
            }
            List<Element> cands = new ArrayList<Element>();
            if (i == 0) {
                cands.add(doc.getDocumentElement());
            } else {
                for (Node n = cur.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element) {
                        cands.add((Element) n);
                    }
                }
            }
            cur = null;
            int position = 0;
            for (Element c : cands) {
                if (!name.equals("*") && !name.equals(local(c))) {
                    continue;
                }
                position++;
                if (matches(c, preds, position)) {
                    cur = c;
                    break;
                }
            }
            if (cur == null) {
                return null;
            }
        }
        return cur;
    }

    private static boolean matches(Element e, List<String> preds, int position) {
        for (String p : preds) {
            p = p.trim();
            if (p.startsWith("@")) {
                int eq = p.indexOf('=');
                String att = p.substring(1, eq).trim().replaceFirst("^.*:", "");
                String val = p.substring(eq + 1).trim();
                val = val.substring(1, val.length() - 1);
                if (!e.hasAttribute(att) || !e.getAttribute(att).equals(val)) {
                    return false;
                }
            } else if (Integer.parseInt(p) != position) {
                return false;
            }
        }
        return true;
    }

    private static String local(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    private void save(HttpExchange ex, File file, Document doc, int status) throws Exception {
        write(file, serialize(doc, false));
        ex.getResponseHeaders().set("ETag", etag(file));
        reply(ex, status, null, null);
    }

    private static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        DocumentBuilder b = f.newDocumentBuilder();
        return b.parse(new ByteArrayInputStream(xml));
    }

    private static byte[] serialize(Node node, boolean fragment) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, fragment ? "yes" : "no");
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        t.transform(new DOMSource(node), new StreamResult(out));
        return out.toByteArray();
    }

    private static String contentType(String auid) {
        if (auid.equals("resource-lists") || auid.endsWith("group-usage-list")) {
            return "application/resource-lists+xml";
        } else if (auid.endsWith("pres-rules") || auid.endsWith("poc-rules")) {
            return "application/auth-policy+xml";
        } else if (auid.endsWith("poc-groups")) {
            return "application/vnd.oma.poc.groups+xml";
        } else if (auid.equals("rls-services")) {
            return "application/rls-services+xml";
        }
        return "application/xml";
    }

    private static String etag(File f) throws Exception {
        return "\"" + Integer.toHexString(java.util.Arrays.hashCode(Files.readAllBytes(f.toPath()))) + "\"";
    }

    private static void write(File f, byte[] data) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}

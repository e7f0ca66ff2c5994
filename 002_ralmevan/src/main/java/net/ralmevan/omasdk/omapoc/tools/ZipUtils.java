package net.ralmevan.omasdk.omapoc.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.apache.commons.codec.binary.Base64;

/**
 * Compressed message bodies. A SIP MESSAGE body "ZIP:&lt;data&gt;" carries its text GZIP
 * compressed and Base64 encoded, so that it stays text in the SIP message.
 */
public class ZipUtils {

    private static final String CHARSET = "UTF-8";

    /**
     * Returns the text of a compressed body (the part after "ZIP:").
     * 
     * @param data Base64 of the GZIP compressed text
     * @throws IOException if the data is not GZIP
     */
    public static String decompress(byte[] data) throws IOException {
        GZIPInputStream gzis = new GZIPInputStream(new ByteArrayInputStream(Base64.decodeBase64(data)));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[1024];
            int len;
            while ((len = gzis.read(buf)) > 0) {
                baos.write(buf, 0, len);
            }
        } finally {
            gzis.close();
        }
        return new String(baos.toByteArray(), CHARSET);
    }
}

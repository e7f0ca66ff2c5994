package net.ralmevan.omasdk.omapoc.connector.rtp.srtp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.ralmevan.omasdk.omapoc.connector.rtp.RtpPacket;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

import ch.imvs.sdes4j.srtp.SrtpCryptoAttribute;

public class SRTPManagerTest {

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    static Cipher aes(String key) throws Exception {
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hex(key), "AES"));
        return c;
    }

    /** RFC 3711 B.2: AES-CM keystream of session key 2B7E.. and offset F0F1..FD0000. */
    @Test
    public void keystreamIsRfc3711AesCm() throws Exception {
        byte[] out = new byte[48];
        new SRTPCipherCTR().getCipherStream(aes("2B7E151628AED2A6ABF7158809CF4F3C"), out, 48,
                hex("F0F1F2F3F4F5F6F7F8F9FAFBFCFD0000"));
        assertArrayEquals(hex("E03EAD0935C95E80E166B16DD92B4EB4D23513162B02D0F72A43A2FE4A5F97AB"
                + "41E95B3BB0A2E8DD477901E4FCA894C0"), out);
    }

    /**
     * Protect with the RFC 3711 B.3 master key and salt: the payload is the AES-CM of the derived
     * session key C61E.. and salt 30CB.., a 10-byte tag follows, and unprotect gives it back.
     */
    @Test
    public void protectUnprotect() throws Exception {
        String inline = "1 AES_CM_128_HMAC_SHA1_80 inline:" + Base64.encodeBase64String(
                hex("E1F97A0D3E018BE0D64FA32C06DE4139" + "0EC675AD498AFEEBB6960B3AABE6"));
        byte[] plain = new byte[12 + 40];
        plain[0] = (byte) 0x80;
        plain[2] = 0x12;
        plain[3] = 0x34; // seq 0x1234
        plain[8] = (byte) 0xDE;
        plain[9] = (byte) 0xAD;
        plain[10] = (byte) 0xBE;
        plain[11] = (byte) 0xEF; // SSRC
        for (int i = 12; i < plain.length; i++)
            plain[i] = (byte) i;

        RtpPacket pkt = new RtpPacket(plain);
        new SRTPManager(SrtpCryptoAttribute.create(inline), 0xDEADBEEFL, 0x1234).encryptRTP(pkt);
        byte[] srtp = pkt.getBytes();
        assertEquals(plain.length + 10, srtp.length);

        byte[] iv = hex("30CBBC08863D8C85D49DB34A9AE10000");
        byte[] idx = hex("00000000DEADBEEF0000000012340000");
        for (int i = 0; i < 16; i++)
            iv[i] ^= idx[i];
        Cipher ctr = Cipher.getInstance("AES/CTR/NoPadding");
        ctr.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hex("C61E7A93744F39EE10734AFE3FF7A087"), "AES"),
                new IvParameterSpec(iv));
        assertArrayEquals(ctr.doFinal(Arrays.copyOfRange(plain, 12, plain.length)),
                Arrays.copyOfRange(srtp, 12, plain.length));

        RtpPacket in = new RtpPacket(srtp);
        SRTPManager receiver = new SRTPManager(SrtpCryptoAttribute.create(inline), 0xDEADBEEFL, 0x1234);
        assertTrue(receiver.decryptRTP(in));
        assertArrayEquals(plain, in.getBytes());

        // the same packet again, or one with a changed payload byte, is refused
        assertFalse(receiver.decryptRTP(new RtpPacket(srtp)));
        byte[] forged = srtp.clone();
        forged[20] ^= 1;
        assertFalse(new SRTPManager(SrtpCryptoAttribute.create(inline), 0xDEADBEEFL, 0x1234).decryptRTP(new RtpPacket(forged)));
    }
}

package net.ralmevan.tools.internationalization;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stand-in for the tools library's DESStringEncrypter (the library is served by no registry):
 * DES encryption of strings. The key is taken from the first 8 bytes of the key string (UTF-8);
 * the ciphertext is the Base64 text of the DES/ECB/PKCS5Padding bytes of the UTF-8 plain text, so
 * it can be kept in XML files.
 */
public class DESStringEncrypter {

	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

	private final SecretKey key;

	public DESStringEncrypter(String key) throws EncryptionException {
		try {
			this.key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
		} catch (GeneralSecurityException e) {
			throw new EncryptionException("Unusable DES key", e);
		} catch (UnsupportedEncodingException e) {
			throw new EncryptionException("Unusable DES key", e);
		}
	}

	public String encrypt(String text) throws EncryptionException {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
		} catch (GeneralSecurityException e) {
			throw new EncryptionException("Can't encrypt", e);
		} catch (UnsupportedEncodingException e) {
			throw new EncryptionException("Can't encrypt", e);
		}
	}

	/**
	 * Text that is not Base64 gives IllegalArgumentException.
	 */
	public String decrypt(String text) throws EncryptionException {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), "UTF-8");
		} catch (GeneralSecurityException e) {
			throw new EncryptionException("Can't decrypt", e);
		} catch (UnsupportedEncodingException e) {
			throw new EncryptionException("Can't decrypt", e);
		}
	}
}

package net.ralmevan.pocclientoma.internationalization;

import net.ralmevan.tools.internationalization.DESStringEncrypter;
import net.ralmevan.tools.internationalization.EncryptionException;

/**
 * Static helpers that DES-encode and decode names with one fixed key. Both return null when the
 * encrypter fails.
 */
public class NamesEncripter {

    private static final String ENCRYPTION_KEY = "PLACEHOLDER_ENCRYPTION_KEY_CHANGE_ME";
    private static final boolean activated = true;
    
    /**
     * Encrypts the given String using DES and the class's key. The method returns null if
     * the encryption fails.
     * @param name the String to encode
     * @return a String containing the encoded text
     */
    public static String encode(String name) {
        try {
            // An empty name maps to an empty string without encryption. A null name throws
            // NullPointerException, which neither catch handles.
            if (name.equals("")) {
                return "";
            }
            // A new encrypter is built for every call.
            DESStringEncrypter encrypt = new DESStringEncrypter(ENCRYPTION_KEY);
            return (encrypt.encrypt(name));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (EncryptionException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Decrypts the given String using DES and the class's key. The method returns null if
     * the decryption fails.
     * @param name the String to decode
     * @return a String containing the decoded text
     */
    public static String decode(String name) {
        try {
            if (name.equals("")) {
                return "";
            }
            DESStringEncrypter encrypt = new DESStringEncrypter(ENCRYPTION_KEY);
            return (encrypt.decrypt(name));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (EncryptionException e) {
            e.printStackTrace();
        }
        return null;
    }
}

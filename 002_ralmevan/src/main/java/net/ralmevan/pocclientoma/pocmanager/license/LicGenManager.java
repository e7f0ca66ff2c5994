/*
 * Validates feature license keys. initialize decodes the stored fragments with StringCode into
 * prefix, infix and suffix. A key is valid when it equals the MD5 digest of prefix, feature,
 * infix, user id and suffix joined in that order. initialize must be called before isKeyValid,
 * otherwise the field initial values are used.
 */
package net.ralmevan.pocclientoma.pocmanager.license;

import net.ralmevan.pocclientoma.pocmanager.IManager;

public class LicGenManager implements IManager {

    private String prefixEncoded1 = "J$#keJ$mf1e4&dtp0l$lirJewn";
    private String prefixEncoded2 = "H#Jegl&h)ao?rekake&3i63pek";
    private String infixEncoded = "IU$lg&8Hn&";
    private String suffixEncoded = "Hyf#6n#Ihs&e$Htzbp0!ns#H";

    // Overwritten with the decoded values in initialize()
    private String prefix = "ahbnwjk3#42!jalLghNMgbn2iHFG93=28VnA3a/24\"Ra4$";
    private String infix = "ahbnwjk2u()ghn2ugbnha#j(9a29JG8VnA3a/24\"Ra4$";
    private String suffix = "abn)JNG87y#3jNGK2tLghNMgbn2iHFG93=28V20)58O#28nghow$";

    @Override
    public void dispose() {
    }

    public void initialize() {
        String[] tmp = new String[2];
        tmp[0] = prefixEncoded1;
        tmp[1] = prefixEncoded2;

        // The two prefix fragments are decoded each on its own and joined in array order.
        this.prefix = StringCode.myDecode(tmp);

        tmp = null;
        String[] tmp2 = new String[1];
        tmp2[0] = infixEncoded;
        this.infix = StringCode.myDecode(tmp2);
        tmp2 = null;

        String[] tmp3 = new String[1];
        tmp3[0] = suffixEncoded;
        this.suffix = StringCode.myDecode(tmp3);
        tmp3 = null;
    }

    public void reset() {
    }

    private String generateKeyFor(String us, String fe) {

        // Order matters: changing it yields a different digest, and all issued keys stop matching.
        String passphrase = prefix + fe + infix + us + suffix;

        return MD5Password.encryptMD5(passphrase);
    }

    public boolean isKeyValid(String key, String userId, String feature) {

        boolean ret = false;

        // The user id is lower-cased while the feature is used as given; the key must match the
        // digest exactly, case included, and a null key throws.
        if (key.equals(this.generateKeyFor(userId.toLowerCase(), feature))) {
            return true;
        }

        return ret;
    }


}

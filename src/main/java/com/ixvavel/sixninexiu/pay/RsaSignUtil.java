/*
 * Makes and checks SHA1withRSA signatures over the UTF-8 bytes of a string, with keys and
 * signatures passed as Base64 text. Neither method throws: any error is printed, and then sign
 * returns null and verify returns false.
 */
package com.ixvavel.sixninexiu.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaSignUtil {
    public static final String SIGN_ALGORITHM = "SHA1WithRSA";

    public static String sign(String sign, String key) {
        try {
            // The key must be a Base64-encoded PKCS#8 private key. The "BC" provider (Bouncy
            // Castle) must be registered, otherwise getInstance throws and the method returns
            // null.
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Base64Util.decode(key));
            PrivateKey priKey = KeyFactory.getInstance("RSA", "BC").generatePrivate(pkcs8KeySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(priKey);
            signature.update(sign.getBytes("utf-8"));
            return Base64Util.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The first argument is the signed text, signedStr is the Base64 signature, and key is a
     * Base64-encoded X.509 public key read with the default provider.
     */
    public static boolean verify(String sign, String signedStr, String key) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64Util.decode(key);
            PublicKey pubKey = factory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(pubKey);
            signature.update(sign.getBytes("utf-8"));
            return signature.verify(Base64Util.decode(signedStr));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

/*
 * Signs a sample pay-result string with a freshly generated RSA key pair and checks that
 * RsaSignUtil.verify accepts that exact string under the matching public key. It also checks that
 * verify returns false, rather than throwing, when the text is altered, the key belongs to another
 * pair, or the signature is not Base64.
 */
package com.ixvavel.sixninexiu.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import org.junit.Test;

/** The check that a pay result is signed by the pay server's key (AlipayResultChecker). */
public class RsaSignUtilTest {

    @Test
    public void verifyAcceptsOnlyTheSignedTextUnderItsKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // A second pair is generated only so that its public key can be offered for a signature
        // made by the first pair's private key.
        KeyPair other = generator.generateKeyPair();
        String content = "out_trade_no=\"42\"&total_fee=\"6.00\"&success=\"true\"";
        // The signature is made with SHA1WithRSA, so verify must check with the same digest to
        // return true.
        Signature signature = Signature.getInstance("SHA1WithRSA");
        signature.initSign(pair.getPrivate());
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        // verify takes both the signature and the public key as Base64 text; the key is the
        // standard encoded form that getEncoded returns.
        String sign = Base64Util.encode(signature.sign());
        String key = Base64Util.encode(pair.getPublic().getEncoded());

        assertTrue(RsaSignUtil.verify(content, sign, key));
        // Replacing only the amount keeps the text well formed, so the false result comes from the
        // signature check and not from parsing.
        assertFalse(RsaSignUtil.verify(content.replace("6.00", "0.01"), sign, key));
        assertFalse(RsaSignUtil.verify(content, sign, Base64Util.encode(other.getPublic().getEncoded())));
        // A signature that cannot be Base64-decoded must give false rather than an exception, or
        // this test would fail with an error.
        assertFalse(RsaSignUtil.verify(content, "not base64!", key));
    }
}

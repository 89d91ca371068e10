/*
 * AccountAESUtil must round-trip text, return null for empty input and for non-cipher text, and
 * keep its hex helpers consistent.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login and teen-mode passwords go to the server AES-encrypted. */
@RunWith(RobolectricTestRunner.class)
public class AccountAESUtilTest {

    @Test
    public void passwordIsSentEncryptedAndDecryptsBack() {
        String sealed = AccountAESUtil.encrypt("secret123");
        // The sealed form must differ from the plain text yet decrypt back to it.
        assertNotEquals("secret123", sealed);
        assertEquals("secret123", AccountAESUtil.decrypt(sealed));
        assertNull(AccountAESUtil.encrypt(""));
        assertNull(AccountAESUtil.decrypt("not a cipher text"));
    }

    @Test
    public void hexConversionRoundTrips() {
        // The parser takes spaces between byte pairs; the encoder writes lowercase without them,
        // and 0x80 and 0xff survive as bytes.
        byte[] bytes = AccountAESUtil.hexStr2Bytes("00 7f 80 ff");
        assertEquals("007f80ff", AccountAESUtil.byte2HexStr(bytes));
    }
}

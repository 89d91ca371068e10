/*
 * Provides static helpers that convert between hex strings and byte arrays, and that encrypt and
 * decrypt strings with AES in CBC mode with PKCS7 padding. The key and IV are fixed class
 * constants read as UTF-8 bytes. encrypt returns the ciphertext as Base64 text, and decrypt takes
 * that Base64 text and returns the plaintext. Both return null for null or empty input, and also
 * for any exception after printing its stack trace.
 */
package com.ixvavel.sixninexiu.activity;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Aes加解密算法
 * 常用的加解密方法有DES,3DES,AES,等
 */
public class AccountAESUtil {
    //要加密，解密的秘钥(16或24或32位，这里32位，对应jdk AES算法256)
    private static final String key = "PLACEHOLDER_AES_KEY_32_BYTES____";
    //iv偏移量(16位)
    private static final String iv = "PLACEHOLDER_IV16";

    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param hexString 16进制格式的字符串
     * @return byte[] 字节数组
     */
    public static byte[] hexStr2Bytes(String hexString) {
        // Spaces are stripped and letters uppercased before parsing, and an odd final digit is
        // dropped because len is length/2. For example, "abc" becomes "ABC" with len 1, high 0xA0
        // and low 0x0B, giving one byte 0xAB. A non-hex character makes Integer.decode throw
        // NumberFormatException.
        hexString = hexString.trim().replace(" ", "").toUpperCase(Locale.US);
        // hexString的长度对2取整，作为bytes的长度
        int len = hexString.length() / 2;
        byte[] bytes = new byte[len];
        byte high = 0;// 字节高四位
        byte low = 0;// 字节低四位
        for (int i = 0; i < len; i++) {
            // 左移四位得到高位
            high = (byte) ((Integer.decode("0x" + hexString.substring(i * 2, i * 2 + 1)) << 4) & 0xff);
            low = (byte) (Integer.decode("0x" + hexString.substring(i * 2 + 1, i * 2 + 2)).intValue() & 0xff);
            bytes[i] = (byte) (high | low);// 高低位做或运算
        }
        return bytes;
    }

    /**
     * 字节码转字符串
     *
     * @param b 字节数组
     * @return 16进制格式字符串
     */
    public static String byte2HexStr(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps negative bytes to 0..255, so (byte)-1 becomes "ff". Single
            // digits get a leading 0, so each byte yields exactly two lowercase hex characters.
            stmp = (java.lang.Integer.toHexString(b[i] & 0xFF));
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }
        return hs;
    }

    /*
     * 加密
     */
    public static String encrypt(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec key_spec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");//算法/模式/补码方式
            cipher.init(Cipher.ENCRYPT_MODE, key_spec, zeroIv);
            // str.getBytes() here and new String in decrypt both use the platform default charset,
            // so the round trip matches only under the same default.
            byte[] encryptData = cipher.doFinal(str.getBytes());
            // Base64.DEFAULT wraps long output and ends it with a newline; decrypt decodes with
            // the same flag, so it accepts that text.
            byte[] resultData = Base64.encode(encryptData, Base64.DEFAULT);
            return new String(resultData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 解密
     */
    public static String decrypt(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        try {
            IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec key_spec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");//算法/模式/补码方式
            cipher.init(Cipher.DECRYPT_MODE, key_spec, zeroIv);
            // A wrong key, corrupted ciphertext or non-Base64 input fails in decode or doFinal and
            // lands in the catch, which returns null.
            byte[] decryptData = cipher.doFinal(Base64.decode(str, Base64.DEFAULT));
            return new String(decryptData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

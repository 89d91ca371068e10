/*
 * RSA helpers that work on Base64 key strings: they generate a 1024-bit key pair into a map,
 * export each key as Base64, encrypt and decrypt with either key, and sign or verify with
 * MD5withRSA. Each cipher method rebuilds its key from the string (X.509 for public, PKCS#8 for
 * private), runs the data through the cipher in fixed-size chunks and joins the outputs.
 * Encryption cuts plaintext into 117-byte pieces and decryption cuts ciphertext into 128-byte
 * pieces, sizes that fit only 1024-bit keys like those generateKeyPairs makes.
 */
package com.ixvavel.sixninexiu.common.util;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RsaUtil {

    /**
     * Map keys under which generateKeyPairs stores the two keys and the getters read them back.
     */
    private static final String PUBLIC_KEY_NAME = "RSAPublicKey";//公钥标记
    private static final String PRIVATE_KEY_NAME = "RSAPrivateKey";//私钥标记

    private static String ALGORITHM = "RSA";

    /**
     * ECB with PKCS#1 v1.5 padding handles one block per doFinal call, so longer data has to be
     * split by the loops below.
     */
    private static String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static final String SIGN_ALGORITHM = "MD5withRSA";

    /**
     * A 1024-bit key gives 128-byte blocks, and PKCS#1 padding takes 11 of them, leaving at most
     * 117 plaintext bytes per block.
     */
    private static final int PRIVATE_ENCRYPT_BLOCK_SIZE = 117;      //1024位时

    /**
     * Each encrypted block is the full modulus length, 128 bytes for 1024 bits, so ciphertext must
     * be read back in steps of this size.
     */
    private static final int PRIVATE_DECRYPT_BLOCK_SIZE = 128;      //1024位时


    /**
     * Returns a two-entry map; pass it to getPublicKeyString and getPrivateKeyString to get the
     * Base64 forms that the other methods take.
     */
    public static Map<String, Object> generateKeyPairs() throws Exception {
        //Generator
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM);
        //Key Size
        keyPairGenerator.initialize(1024);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) keyPair.getPrivate();
        Map<String, Object> keyPairMap = new HashMap<String, Object>(2);
        keyPairMap.put(PUBLIC_KEY_NAME, rsaPublicKey);
        keyPairMap.put(PRIVATE_KEY_NAME, rsaPrivateKey);
        return keyPairMap;
    }

    /**
     * 公钥解密
     *
     * @param encryptedData encrypt by private key
     */
    public static byte[] decryptByPublicKey(byte[] encryptedData, String publicKeyStr) throws Exception {
        // The key string must be Base64 of an X.509-encoded public key, the format
        // getPublicKeyString exports.
        byte[] keyBytes = Base64FileUtils.decodeBase64(publicKeyStr);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        // 对数据解密
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.PRIVATE_KEY, publicKey);
        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        byte[] cache;
        int i = 0;
        // Input length should be a multiple of 128; empty input skips the loop and returns an
        // empty array.
        while (inputLen - offset > 0) {
            if (inputLen - offset > PRIVATE_DECRYPT_BLOCK_SIZE) {
                cache = cipher.doFinal(encryptedData, offset, PRIVATE_DECRYPT_BLOCK_SIZE);
            } else {
                cache = cipher.doFinal(encryptedData, offset, inputLen - offset);
            }
            out.write(cache, 0, cache.length);
            i++;
            offset = i * PRIVATE_DECRYPT_BLOCK_SIZE;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }


    /**
     * 私钥加密
     */
    public static byte[] encryptByPrivateKey(byte[] data, String privateKeyStr) throws Exception {
        // The key string must be Base64 of a PKCS#8-encoded private key, the format
        // getPrivateKeyString exports.
        byte[] keyBytes = Base64FileUtils.decodeBase64(privateKeyStr);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        byte[] cache;
        int i = 0;
        // Worked example: 300 bytes are cut at offsets 0, 117 and 234 into pieces of 117, 117 and
        // 66 bytes; each piece encrypts to 128 bytes, so the output is 384 bytes.
        while (inputLen - offset > 0) {
            if (inputLen - offset > PRIVATE_ENCRYPT_BLOCK_SIZE) {
                cache = cipher.doFinal(data, offset, PRIVATE_ENCRYPT_BLOCK_SIZE);
            } else {
                cache = cipher.doFinal(data, offset, inputLen - offset);
            }
            out.write(cache, 0, cache.length);
            i++;
            offset = i * PRIVATE_ENCRYPT_BLOCK_SIZE;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    /**
     * 公钥加密
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKeyStr) throws Exception {
        byte[] keyBytes = Base64FileUtils.decodeBase64(publicKeyStr);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        //加密
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        byte[] cache;
        int i = 0;
        // do segmentation cipher
        while (inputLen - offset > 0) {
            // Same chunking as encryptByPrivateKey: the output is 128 bytes times the number of
            // 117-byte pieces, rounded up, and empty data yields an empty array.
            if (inputLen - offset > PRIVATE_ENCRYPT_BLOCK_SIZE) {
                cache = cipher.doFinal(data, offset, PRIVATE_ENCRYPT_BLOCK_SIZE);
            } else {
                cache = cipher.doFinal(data, offset, inputLen - offset);
            }
            out.write(cache, 0, cache.length);
            i++;
            offset = i * PRIVATE_ENCRYPT_BLOCK_SIZE;

        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }


    /***
     *MD5withRSA 算法签名
     * @param data 待签名数据
     * @param privateKeyStr Base64 编码的私钥
     */
    public static String signByPrivateKey(byte[] data, String privateKeyStr) throws Exception {
        // Signature hashes the whole of data with MD5 before signing, so data of any length is
        // signed in one call with no chunking.
        byte[] keyBytes = Base64FileUtils.decodeBase64(privateKeyStr);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initSign(privateKey);
        signature.update(data);
        // The signature bytes are returned Base64-encoded, the form verifyByPublicKey expects for
        // its sign argument.
        return Base64FileUtils.encodeBase64(signature.sign());
    }


    /**
     * MD5withRSA 验证
     *
     * @param data         数据
     * @param publicKeyStr 公钥
     * @param sign         签名
     */
    public static boolean verifyByPublicKey(byte[] data, String publicKeyStr, String sign) throws Exception {
        byte[] keyBytes = Base64FileUtils.decodeBase64(publicKeyStr);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initVerify(publicKey);
        signature.update(data);
        // sign is Base64-decoded first, matching the output of signByPrivateKey, and a mismatch
        // between data, key and signature yields false.
        return signature.verify(Base64FileUtils.decodeBase64(sign));
    }


    /**
     * 获取公钥
     */
    public static String getPublicKeyString(Map<String, Object> keyMap) throws Exception {
        // If the map has no entry under this name, the cast yields null and getEncoded throws
        // NullPointerException, so the map should come from generateKeyPairs.
        return Base64FileUtils.encodeBase64(((Key) keyMap.get(PUBLIC_KEY_NAME)).getEncoded());
    }

    /**
     * 获取私钥
     */
    public static String getPrivateKeyString(Map<String, Object> keyMap) throws Exception {
        // The private key's encoded form is PKCS#8, which encryptByPrivateKey, decryptByPrivateKey
        // and signByPrivateKey expect.
        return Base64FileUtils.encodeBase64(((Key) keyMap.get(PRIVATE_KEY_NAME)).getEncoded());
    }

    /**
     * 私钥解密
     */
    public static byte[] decryptByPrivateKey(byte[] encryptedData, String privateKeyStr) throws Exception {
        byte[] keyBytes = Base64FileUtils.decodeBase64(privateKeyStr);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        byte[] cache;
        int i = 0;
        // Worked example, the reverse of encryption: 384 bytes are read as three 128-byte blocks
        // that decrypt to 117, 117 and 66 bytes, restoring the 300-byte input.
        while (inputLen - offset > 0) {
            if (inputLen - offset > PRIVATE_DECRYPT_BLOCK_SIZE) {
                cache = cipher.doFinal(encryptedData, offset, PRIVATE_DECRYPT_BLOCK_SIZE);
            } else {
                cache = cipher.doFinal(encryptedData, offset, inputLen - offset);
            }
            out.write(cache, 0, cache.length);
            i++;
            offset = i * PRIVATE_DECRYPT_BLOCK_SIZE;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }
}

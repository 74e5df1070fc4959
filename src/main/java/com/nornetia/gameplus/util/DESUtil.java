/*
 * Symmetric encryption helpers: triple-DES in ECB or CBC mode with PKCS7 padding, single DES, and
 * Base64 wrappers that turn ciphertext into text and back. The string methods chain one byte-level
 * cipher with base64Encode or base64Decode. A string from des3encrypt or encrypt must go back
 * through des3decrypt or decrypt with the same key. Each call builds a fresh key and Cipher, so no
 * state is shared between calls.
 */
package com.nornetia.gameplus.util;

import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DESUtil {
    /**
     * Returns null for a null or empty string; otherwise encrypts its UTF-8 bytes with
     * des3EncodeECB and Base64-encodes the result.
     */
    public static String Des3(String s) throws Exception {
        return s != null && s.length() >= 1 ? Base64.encodeToString(des3EncodeECB(
                "".getBytes(), s.getBytes("UTF-8")), Base64.DEFAULT) : null;
    }

    public static void testDes3() throws Exception {
    }

    // 加密 key
    public static String des3encrypt(String str, String key)
            throws Exception {
        // Key and text bytes use the platform default charset, as does new String in des3decrypt,
        // so both ends must share that charset.
        byte[] bytesRc4 = des3EncodeECB(key.getBytes(), str.getBytes());

        return base64Encode(bytesRc4);
    }

    // 解密 key
    public static String des3decrypt(String str, String key)
            throws Exception {
        byte[] bytesRc4 = des3DecodeECB(key.getBytes(), base64Decode(str));

        return new String(bytesRc4);
    }

    // 加密
    public static byte[] des3EncodeECB(byte[] key, byte[] data)
            throws Exception {

        // DESedeKeySpec needs at least 24 key bytes and uses the first 24, throwing
        // InvalidKeyException on fewer; padding rounds the data up to the next multiple of 8, so 5
        // bytes give 8 bytes out and 8 bytes give 16.
        DESedeKeySpec dks = new DESedeKeySpec(key);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey securekey = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, securekey);

        return cipher.doFinal(data);
    }

    // 解密
    public static byte[] des3DecodeECB(byte[] key, byte[] data)
            throws Exception {
        // The input must be a whole number of 8-byte blocks with valid padding, or doFinal throws;
        // the padding is stripped from the result.
        DESedeKeySpec dks = new DESedeKeySpec(key);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey securekey = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, securekey);

        return cipher.doFinal(data);
    }

    // 加密
    public static byte[] des3EncodeCBC(byte[] key, byte[] keyiv,
            byte[] data) throws Exception {
        DESedeKeySpec dks = new DESedeKeySpec(key);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey securekey = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS7Padding");
        // The IV must be exactly 8 bytes, the triple-DES block size, or init throws; des3DecodeCBC
        // needs the same IV that encryption used.
        IvParameterSpec iv = new IvParameterSpec(keyiv);
        cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);

        return cipher.doFinal(data);
    }

    // 解密
    public static byte[] des3DecodeCBC(byte[] key, byte[] keyiv,
            byte[] data) throws Exception {
        DESedeKeySpec dks = new DESedeKeySpec(key);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey securekey = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS7Padding");
        IvParameterSpec iv = new IvParameterSpec(keyiv);
        cipher.init(Cipher.DECRYPT_MODE, securekey, iv);

        return cipher.doFinal(data);
    }

    // DES 加密 密钥至少8字节
    public static byte[] desEncrypt(byte[] data, String key) throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key.getBytes());

        // 创建一个密钥工厂，然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // DESKeySpec uses only the first 8 bytes of the key string, so keys sharing those bytes
        // act alike; fewer than 8 bytes throws InvalidKeyException.
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

        // 现在，获取数据并加密
        // 正式执行加密操作

        return cipher.doFinal(data);
    }

    // DES 解密 密钥至少8字节
    public static byte[] desDecrypt(byte[] data, String key) throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key.getBytes());

        // 创建一个密钥工厂，然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // The transformation name DES alone leaves mode and padding to the provider's defaults.
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

        // 现在，获取数据并解密
        // 正式执行解密操作

        return cipher.doFinal(data);
    }

    // 加密 key
    public static String encrypt(String str, String key) throws Exception {
        // Chains desEncrypt and base64Encode; decrypt undoes them in reverse order.
        byte[] bytesRc4 = desEncrypt(str.getBytes(), key);

        return base64Encode(bytesRc4);
    }

    // 解密 key
    public static String decrypt(String str, String key) throws Exception {
        byte[] bytesRc4 = base64Decode(str);

        // Bytes become text with the platform default charset, matching the getBytes call in
        // encrypt.
        String sRetrun = new String(desDecrypt(bytesRc4, key));

        return sRetrun;
    }

    // base64Encode
    public static String base64Encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        // Base64.DEFAULT wraps the output into lines and ends it with a newline, so the returned
        // string carries those line breaks.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    // base64Decode
    public static byte[] base64Decode(String bytes) throws IOException {
        if (bytes == null) {
            return null;
        }

        // DEFAULT decoding skips the line breaks base64Encode adds; bad padding or characters
        // outside the Base64 alphabet make Base64.decode throw IllegalArgumentException.
        return Base64.decode(bytes, Base64.DEFAULT);
    }
}

/*
 * Wraps JDK hashing, HMAC-SHA1, UTF-8 URL encoding and a byte-wise XOR layered on URL encoding, as
 * independent static helpers with no mutable state. The XOR pair encodes with urlEncode and then
 * XOR, and decodes with XOR and then urlDecode. Both use XOR_KEY.
 */
package com.quararex.dna.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("NewApi")
@TargetApi(9)
public class CryptoUtils {
    public static final String SHA1_ALGORITHM = "SHA-1";

    public static final String DIGEST_ALGORITHM = "";

    public static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    public static final String XOR_KEY = "";

    @SuppressLint("NewApi")
    private static final String UTF8_CHARSET = "UTF-8";

    public static byte[] digest(byte[] input) throws Exception {
        MessageDigest md = MessageDigest
                .getInstance(DIGEST_ALGORITHM);
        md.update(input);
        return md.digest();
    }

    /**
     * Hashes the UTF-8 bytes with DIGEST_ALGORITHM and renders them as lowercase hex, two
     * characters per byte.
     */
    public static String digestHex(String param) {
        MessageDigest algorithm = null;
        try {
            algorithm = MessageDigest
                    .getInstance(DIGEST_ALGORITHM);
            algorithm.reset();
            algorithm.update(param.getBytes(UTF8_CHARSET));
        } catch (NoSuchAlgorithmException nsae) {
            System.out.println("NoSuchAlgorithmException caught!");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] messageDigest = algorithm.digest();
        StringBuffer hexString1 = new StringBuffer();
        for (int i = 0; i < messageDigest.length; i++) {
            // Integer.toHexString drops leading zeros, so one-digit results get a 0 in front. Byte
            // 0x0A gives a, padded to 0a, while byte -1 masks to 255 and gives ff.
            if (Integer.toHexString(0xFF & messageDigest[i]).length() == 1) {
                hexString1.append("0").append(Integer.toHexString(0xFF & messageDigest[i]));
            } else {
                hexString1.append(Integer.toHexString(0xFF & messageDigest[i]));
            }
        }
        return hexString1.toString();
    }

    public static byte[] sha1(byte[] input) throws Exception {
        MessageDigest md = MessageDigest
                .getInstance(SHA1_ALGORITHM);
        md.update(input);
        return md.digest();
    }

    public static byte[] hmacSha1(byte[] input, String key) throws Exception {
        // The no-argument getBytes turns the key into bytes with the platform default charset.
        // Algorithm and key-init errors propagate as Exception.
        SecretKeySpec sk = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(sk);
        return mac.doFinal(input);
    }

    public static String hmacSha1Hex(String input, String key) throws Exception {
        // The input also becomes default-charset bytes. The MAC is rendered by bytesToString, so
        // the result is decimal numbers, not hex digits.
        return bytesToString(hmacSha1(input.getBytes(), key));
    }

    /**
     * Appends each byte's signed decimal value with no separator. Bytes 10, -3, 0 give 10-30, so
     * each byte takes one to four characters.
     */
    public static String bytesToString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
            sb.append(bytes[i]);
        return sb.toString();
    }

    @SuppressLint("NewApi")
    public static String urlEncode(String input) {
        String output = input;
        try {
            // URLEncoder uses form encoding, so a space becomes + and & becomes %26: a b&c turns
            // into a+b%26c. On UnsupportedEncodingException the input is returned as is.
            output = URLEncoder.encode(input, UTF8_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return output;
    }

    @SuppressLint("NewApi")
    public static String urlDecode(String input) {
        String output = input;
        try {
            // Reverses form encoding, turning + back into a space. A malformed percent escape
            // makes URLDecoder throw IllegalArgumentException, which this catch does not handle.
            output = URLDecoder.decode(input, UTF8_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return output;
    }

    @SuppressLint("NewApi")
    public static String xorUrlEncode(String input) {
        String output = input;
        try {
            byte[] inputByte = urlEncode(input).getBytes(UTF8_CHARSET);
            byte[] keyByte = XOR_KEY.getBytes(UTF8_CHARSET);
            int length = inputByte.length;
            for (int i = 0; i < length; i++) {
                int keyLength = keyByte.length;
                // Each byte is XORed with every key byte in turn, which equals one XOR with all
                // key bytes combined. For example, key bytes 0x21 and 0x03 act as a single 0x22.
                for (int j = 0; j < keyLength; j++) {
                    inputByte[i] = (byte) (inputByte[i] ^ keyByte[j]);
                }
            }
            // new String with no charset argument decodes with the platform default.
            output = new String(inputByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String xorUrlDecode(String input) {
        String output = input;
        try {
            byte[] inputByte = input.getBytes(UTF8_CHARSET);
            byte[] keyByte = XOR_KEY.getBytes(UTF8_CHARSET);
            int length = inputByte.length;
            for (int i = 0; i < length; i++) {
                int keyLength = keyByte.length;
                for (int j = 0; j < keyLength; j++) {
                    inputByte[i] = (byte) (inputByte[i] ^ keyByte[j]);
                }
            }
            // XOR undoes itself, so the same combined key mask is applied first and URL decoding
            // comes after, the reverse of xorUrlEncode's order.
            output = urlDecode(new String(inputByte));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }
}

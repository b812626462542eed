/*
 * Hashes a string with the named MessageDigest algorithm and returns the digest as lowercase hex;
 * null input returns null, and an unknown algorithm is logged and rethrown unchecked.
 */
package com.kakao.tv.player.utils;

import com.kakao.tv.tool.util.L;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtills {
    private static String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();

        for (byte byt : bytes) {
            // Adding 0x100 forces three hex digits so substring(1) keeps exactly two with any
            // leading zero, e.g. byte 0x0a gives 266, "10a", then "0a".
            result.append(Integer.toString((byt & 0xff) + 0x100, 16).substring(1));
        }

        return result.toString();
    }

    public static String encrypt(String toEncrypt, String algorithm) {
        if (toEncrypt == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.reset();
            digest.update(toEncrypt.getBytes());
            return bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            L.e(e);
            throw new RuntimeException(e);
        }
    }
}

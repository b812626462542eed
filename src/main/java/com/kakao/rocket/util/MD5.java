/*
 * Produces lowercase hex MD5 digests of a string's bytes in the platform default charset, and
 * returns an empty string if MD5 is unavailable.
 */
package com.kakao.rocket.util;

import com.kakao.rocket.log.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {
    public static String toMD5String(String text) {
        String result = "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(text.getBytes());
            byte[] byteArray = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (byte b : byteArray) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, printed as "ff".
                hexString.append(Integer.toHexString(0xFF & b));
            }
            result = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.e(e);
        }
        return result;

    }

    public static String toMD5StringUsingString(String text) {
        String result = "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(text.getBytes());
            byte[] byteArray = md.digest();
            StringBuffer sb = new StringBuffer();
            for (byte b : byteArray) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading one, so
                // byte 0x0A becomes "10a" then "0a", always two digits per byte.
                sb.append(Integer.toString((int)(b&0xFF) + 0x100, 16).substring(1));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return result;

    }
}

/*
 * Holds shared string constants. The three algorithm strings are not written out in the source;
 * they are produced at class load by passing hex literals through decryptAlgorithmString.
 */
package com.kakao.rocket.constant;

import com.kakao.rocket.log.Logger;
import com.kakao.rocket.util.StringUtils;

import java.io.UnsupportedEncodingException;

public class RocketConstant {
    public static final String DEFAULT_KEYGEN_ALGORITHM =
            decryptAlgorithmString("7e29243c283b6630272c6f25255954596c2a3b2c6b384c28232c03212c");
    public static final String DEFAULT_CIPHER_ALGORITHM =
            decryptAlgorithmString("6f2e3244222d6d4c3f266d38543b000b4a0a010a");
    public static final String AES = decryptAlgorithmString("6f2e32");

    /**
     * yellowid db명
     */
    public static String DB_NAME_YI = "yellowid.db";

    private static String decryptAlgorithmString(String algorithm) {
        try {
            // The hex text becomes bytes, the bytes are read as UTF-8, and the result is XORed by
            // StringUtils.xorMessage with a key built from two StringKeySet values.
            return StringUtils.xorMessage(new String(
                            StringUtils.hexStringToBytes(algorithm), "UTF-8"),
                    "." + StringKeySet.kakao + "." + StringKeySet.com);
        } catch (UnsupportedEncodingException e) {
            Logger.e(e);
            return null;
        }
    }
}

package com.kakao.rocket.util;

/**
 * Reveals the strings that constant.StringKeySet keeps hidden. The hidden values are not part of
 * this tree and nothing here decodes them: every value unobfuscates to the empty string.
 */
public class StringObfuscator {
    private final byte[] salt;

    public StringObfuscator(byte[] salt) {
        this.salt = salt;
    }

    public String unobfuscate(String obfuscated) {
        return "";
    }
}

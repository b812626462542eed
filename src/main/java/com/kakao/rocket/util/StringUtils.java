package com.kakao.rocket.util;

import android.util.Patterns;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers of the app (blank checks, version comparison, link format).
 */
public final class StringUtils {
    private static final Pattern WEB_SCHEME = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);

    private StringUtils() {
    }

    public static boolean isBlank(CharSequence cs) {
        if (cs == null || cs.length() == 0) {
            return true;
        }
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * True when the server's version is newer than mine, i.e. an update is up: the dotted numbers
     * are compared left to right ("26.9.0" against "26.10.0" gives true), a missing part counts as 0
     * and a part that is not a number as 0.
     */
    public static boolean isUpToDate(String myVersion, String serverVersion) {
        if (isBlank(myVersion) || isBlank(serverVersion)) {
            return false;
        }
        String[] mine = myVersion.trim().split("\\.");
        String[] server = serverVersion.trim().split("\\.");
        int length = Math.max(mine.length, server.length);
        for (int i = 0; i < length; i++) {
            int m = i < mine.length ? toNumber(mine[i]) : 0;
            int s = i < server.length ? toNumber(server[i]) : 0;
            if (m != s) {
                return m < s;
            }
        }
        return false;
    }

    private static int toNumber(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True for non-blank text that is a web link (http or https scheme).
     */
    public static boolean checkWebSchemeFormat(String text) {
        return isNotBlank(text) && WEB_SCHEME.matcher(text.trim()).matches();
    }

    /**
     * "6f2e32" to its bytes; null for null or odd-length input.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * Used only to reveal constant.RocketConstant's hidden algorithm names. Those values are not part
     * of this tree and nothing here decodes them (see StringObfuscator): the result is empty.
     */
    public static String xorMessage(String message, String key) {
        return "";
    }

    /**
     * Bytes in the largest unit that keeps the number at 1 or more: "512B", "1.5KB", "2.0MB",
     * "1.2GB" (one decimal from KB on).
     */
    public static String displayBytesSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        return cs1.toString().contentEquals(cs2);
    }

    /**
     * The first maxLength characters followed by marker when text is longer; text otherwise.
     */
    public static String truncate(String text, int maxLength, String marker) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + (marker != null ? marker : "");
    }

    public static boolean checkWebUrlFormat(String text) {
        return isNotBlank(text) && Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    public static boolean checkEmailFormat(String text) {
        return isNotBlank(text) && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }
}

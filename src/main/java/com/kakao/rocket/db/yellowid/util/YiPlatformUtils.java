package com.kakao.rocket.db.yellowid.util;

public class YiPlatformUtils {
    private static final int MILLION = 1000000;

    private YiPlatformUtils(){

    }

    /**
     * Time in milliseconds, taken from the monotonic {@link System#nanoTime()} clock rather than wall-clock time.
     */
    public static long currentTimeMillis() {
        // Nanoseconds divided by 1,000,000 give milliseconds, so 5,000,000,000 ns becomes 5000.
        // Only differences between two readings are meaningful.
        return System.nanoTime() / MILLION;
    }
}

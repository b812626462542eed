package com.kakao.talk.video.internal.util;

/**
 * Timing trace for the encoding loop: each footprint logs the time since the previous one on the
 * same thread, while SmartLog is verbose.
 */
public class DebugUtils {
    private static final ThreadLocal<Long> lastFootprint = new ThreadLocal<>();

    public static void timeFootprint(String tag, String label) {
        if (!SmartLog.isVerbose()) {
            return;
        }
        long now = System.nanoTime();
        Long last = lastFootprint.get();
        lastFootprint.set(now);
        long elapsedUs = last == null ? 0 : (now - last) / 1000;
        SmartLog.i(tag, label + " : " + elapsedUs + "us");
    }
}

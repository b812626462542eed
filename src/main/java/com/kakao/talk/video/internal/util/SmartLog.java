package com.kakao.talk.video.internal.util;

import android.util.Log;

/**
 * The video code's log. i and e are the per-frame trace, written only while verbose is on; the
 * log* methods always write.
 */
public class SmartLog {
    private static volatile boolean verbose = false;

    public static void setVerbose(boolean on) {
        verbose = on;
    }

    public static boolean isVerbose() {
        return verbose;
    }

    public static void i(String tag, String message) {
        if (verbose) {
            Log.i(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (verbose) {
            Log.e(tag, message);
        }
    }

    public static void logD(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logI(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logE(String tag, String message) {
        Log.e(tag, message);
    }
}

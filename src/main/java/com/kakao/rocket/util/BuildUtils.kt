/*
 * Compares the device's SDK_INT against fixed Android release codes, Q through UPSIDE_DOWN_CAKE,
 * each check being an inclusive lower bound.
 */
package com.kakao.rocket.util

import android.os.Build.VERSION
import android.os.Build.VERSION_CODES

object BuildUtils {
    fun isAtLeastQ(): Boolean {
        return VERSION.SDK_INT >= VERSION_CODES.Q
    }

    fun isAtLeastS(): Boolean {
        return VERSION.SDK_INT >= VERSION_CODES.S
    }

    fun isAtLeastT(): Boolean {
        return VERSION.SDK_INT >= VERSION_CODES.TIRAMISU
    }

    fun isAtLeastU(): Boolean {
        return VERSION.SDK_INT >= VERSION_CODES.UPSIDE_DOWN_CAKE
    }

    /**
     * True only below S: SDK 30 gives true, SDK 31 gives false.
     */
    fun isBatteryOptimizeLegacySetting(): Boolean {
        return !isAtLeastS()
    }
}

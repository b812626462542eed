/*
 * Wraps SDK_INT comparisons against named API levels so that version-dependent paths read plainly.
 */
package com.kakao.rocket.core

object Build {
    fun isAtLeastU() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    fun isAtLeastS() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
    fun isAtLeastT() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
    fun isAtLeastQ() = true
    /**
     * Legacy battery optimisation settings apply below API 31 (S).
     */
    fun isBatteryOptimizeLegacySetting() = !isAtLeastS()
}

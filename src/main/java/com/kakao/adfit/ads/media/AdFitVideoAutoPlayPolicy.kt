/*
 * Lists when a video ad may start playing on its own.
 */
package com.kakao.adfit.ads.media

public enum class AdFitVideoAutoPlayPolicy {
    NONE,
    WIFI_ONLY,
    ALWAYS;

    internal companion object {
        fun default(): AdFitVideoAutoPlayPolicy = WIFI_ONLY
    }
}

package com.kakao.adfit.common

/**
 * When a stored focus ad's video was played and when it was exposed (wall-clock milliseconds), if
 * ever; its events take these times back when the ad is shown again.
 */
internal class AdOptions(private val videoTimestamp: Long?, private val exposureTimestamp: Long?) {
    val hasVideoTimestamp: Boolean
        get() = videoTimestamp != null

    val hasExposureTimestamp: Boolean
        get() = exposureTimestamp != null

    fun getVideoTimestamp(): Long? = videoTimestamp

    fun getExposureTimestamp(): Long? = exposureTimestamp
}

package com.kakao.kampplayer.player.abr.util

import android.content.Context

import androidx.media3.common.C
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

import java.util.concurrent.atomic.AtomicLong

/**
 * Initial bandwidth estimate for the ABR controller: the last measured estimate when one exists,
 * otherwise a default per network type (media3's DefaultBandwidthMeter tables, middle country
 * group).
 */
object InitialBandwidthInfo {
    private const val UNSET = -1L
    private const val DEFAULT_GROUP_INDEX = 2

    /**
     * Set by the controller after each measured segment; UNSET until the first measurement.
     */
    val lastBandwidthEstimate = AtomicLong(UNSET)

    val hasLastEstimatedBandwidth: Boolean
        get() = lastBandwidthEstimate.get() > 0

    /**
     * [networkType] is one of the C.NETWORK_TYPE_ codes (NetworkTypeObserver). Types without a table
     * (offline, unknown, other, ethernet) give DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE,
     * except ethernet, which counts as Wi-Fi.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getInitialBitrateEstimateForNetworkType(context: Context, networkType: Int): Long {
        val estimates = when (networkType) {
            C.NETWORK_TYPE_WIFI, C.NETWORK_TYPE_ETHERNET -> DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI
            C.NETWORK_TYPE_2G -> DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_2G
            C.NETWORK_TYPE_3G -> DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_3G
            C.NETWORK_TYPE_4G -> DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_4G
            C.NETWORK_TYPE_5G_NSA -> DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_NSA
            C.NETWORK_TYPE_5G_SA -> DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_SA
            else -> return DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE
        }
        return estimates[DEFAULT_GROUP_INDEX.coerceAtMost(estimates.size - 1)]
    }
}

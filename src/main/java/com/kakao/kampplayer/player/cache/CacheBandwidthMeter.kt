package com.kakao.kampplayer.player.cache

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.kakao.tv.tool.util.L

/**
 * Wrapper around ExoPlayer's [DefaultBandwidthMeter] that logs bitrate estimates.
 *
 * Usage:
 * ```
 * val meter = CacheBandwidthMeter.getInstance(context)
 * val adaptiveFactory = AdaptiveTrackSelection.Factory(meter)
 * ```
 */
@OptIn(UnstableApi::class)
class CacheBandwidthMeter private constructor(
    private val delegate: BandwidthMeter,
) : BandwidthMeter by delegate {
    /**
     * Each call makes a new wrapper, but all wrappers share the same underlying singleton meter.
     */
    companion object {
        /**
         * Creates a [CacheBandwidthMeter] backed by the singleton [DefaultBandwidthMeter].
         */
        fun getInstance(context: Context): CacheBandwidthMeter =
            CacheBandwidthMeter(
                DefaultBandwidthMeter.getSingletonInstance(context.applicationContext),
            )
    }

    /**
     * Bitrate estimate accessor.
     */
    override fun getBitrateEstimate(): Long {
        val estimate = delegate.bitrateEstimate

        // Integer division truncates, so 2,500,000 bps logs as 2 and anything under 1,000,000 logs
        // as 0.
        L.d("Bitrate estimate - bitrateEstimate=${estimate / 1000000}Mbps")

        return estimate
    }
}

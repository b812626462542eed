package com.kakao.tv.player.player

import android.content.Context

import androidx.media3.common.h0_2
import androidx.media3.common.util.s0_2
import androidx.media3.exoplayer.drm.h_2
import androidx.media3.exoplayer.drm.w
import androidx.media3.exoplayer.source.z_2

import com.kakao.tv.net.cookie.CdnCookie
import com.kakao.tv.player.model.katz.PlayInfo
import com.kakao.tv.player.player.adapter.ExoPlayerAdapter
import com.kakao.tv.player.player.drm.KakaoDrmCallback

import t0.l_2

/**
 * Adds CDN cookies, a fixed user agent and, when PlayInfo carries DRM info, a DRM session manager
 * to every source.
 */
internal class KakaoMediaSourceFactory(
    private val context: Context,
    private val adapter: ExoPlayerAdapter,
) : z_2.a_2 {

    override fun createMediaSource(mediaItem: h0_2): z_2 {
        // Items without a local configuration or uri throw instead of producing a source.
        val uri = mediaItem.localConfiguration?.uri
            ?: throw IllegalArgumentException("MediaItem hasn't uri!")

        // All cookies for the uri are joined with ";" into one Cookie header sent on every
        // request.
        val cookie = mapOf("Cookie" to CdnCookie.default.getCookie(uri).joinToString(";"))
        val factory = l_2.b_2()
            .setUserAgent(
                s0_2.getUserAgent(
                    context, "kakaotv_player"
                )
            )
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(cookie)

        val playInfo = mediaItem.localConfiguration?.tag as? PlayInfo

        return adapter.createMediaSourceFactory(factory, uri)
            .apply {
                // Without drmInfo, no DRM provider is set here.
                playInfo?.drmInfo?.let { drmInfo ->
                    setDrmSessionManagerProvider {
                        h_2.b_2().build(
                            KakaoDrmCallback(drmInfo)
                        )
                    }
                }
            }
            .createMediaSource(mediaItem)
    }

    /**
     * The passed provider is ignored. DRM comes only from PlayInfo inside createMediaSource.
     */
    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: w): z_2.a_2 {
        return this
    }

    // HLS, DASH, other
    override fun getSupportedTypes(): IntArray {
        return intArrayOf(2, 0, 4)
    }

    /**
     * The passed policy is ignored and not forwarded to the adapter's factory.
     */
    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: androidx.media3.exoplayer.upstream.l_2): z_2.a_2 {
        return this
    }
}

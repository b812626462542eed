/*
 * Creates ExoPlayer media sources that send CDN cookies with HTTP requests and add DRM when an
 * item's PlayInfo carries drmInfo. A DefaultHttpDataSource.Factory with user agent, cross-protocol
 * redirects and a Cookie header goes with the URI to ExoPlayerAdapter. The factory it returns gets
 * the optional DRM provider and builds the source.
 */
package com.kakao.tv.player.player

import android.content.Context

import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource

import com.kakao.tv.net.cookie.CdnCookie
import com.kakao.tv.player.model.katz.PlayInfo
import com.kakao.tv.player.player.adapter.ExoPlayerAdapter
import com.kakao.tv.player.player.drm.KakaoDrmCallback

import androidx.media3.datasource.DefaultHttpDataSource

internal class KakaoMediaSourceFactory(
    private val context: Context,
    private val adapter: ExoPlayerAdapter,
) : MediaSource.Factory {

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        // An item without a local configuration or URI throws, since both the cookie lookup and
        // the adapter take the URI.
        val uri = mediaItem.localConfiguration?.uri
            ?: throw IllegalArgumentException("MediaItem hasn't uri!")

        // All cookies for this URI are joined into one header value, sent as a default request
        // property.
        val cookie = mapOf("Cookie" to CdnCookie.default.getCookie(uri).joinToString(";"))
        val factory = DefaultHttpDataSource.Factory()
            .setUserAgent(
                Util.getUserAgent(
                    context, "kakaotv_player"
                )
            )
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(cookie)

        val playInfo = mediaItem.localConfiguration?.tag as? PlayInfo

        return adapter.createMediaSourceFactory(factory, uri)
            .apply {
                // DRM is set per item, with KakaoDrmCallback as the MediaDrmCallback. Items
                // without drmInfo keep the adapter factory's default.
                playInfo?.drmInfo?.let { drmInfo ->
                    setDrmSessionManagerProvider {
                        DefaultDrmSessionManager.Builder().build(
                            KakaoDrmCallback(drmInfo)
                        )
                    }
                }
            }
            .createMediaSource(mediaItem)
    }

    /**
     * An outside provider is ignored and this factory is returned, so DRM comes only from per-item
     * drmInfo.
     */
    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory {
        return this
    }

    // HLS, DASH, other
    override fun getSupportedTypes(): IntArray {
        return intArrayOf(2, 0, 4)
    }

    /**
     * An outside policy is likewise ignored.
     */
    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy): MediaSource.Factory {
        return this
    }
}

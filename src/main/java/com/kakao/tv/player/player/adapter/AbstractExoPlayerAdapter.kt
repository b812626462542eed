package com.kakao.tv.player.player.adapter

import android.content.Context
import android.net.Uri

import androidx.media3.common.util.s0_2
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.q0_2
import androidx.media3.exoplayer.source.z_2
import androidx.media3.extractor.l_2

import com.kakao.tv.player.model.enums.ContentType
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.player.track.AdaptiveTrackControl
import com.kakao.tv.player.player.track.TrackControl

import d1.m_2

import t0.f_2

import w0.i3_2
import w0.k_2

/**
 * Default adapter; a subclass overrides only what differs for its player setup.
 */
abstract class AbstractExoPlayerAdapter : ExoPlayerAdapter {

    override fun contentTypeOf(videoType: VideoType): ContentType? {
        return when(videoType) {
            VideoType.SHORT,
            VideoType.FULL,
            VideoType.CLIP -> ContentType.DASH

            VideoType.LIVE -> {
                // This class never reports NPP as available, so LIVE resolves to DASH unless a
                // subclass overrides isAvailableContentType.
                if (isAvailableContentType(ContentType.NPP)) {
                    ContentType.NPP
                } else {
                    ContentType.DASH
                }
            }

            // Callers must handle null, since INVALID has no playable content type.
            VideoType.INVALID -> null
        }
    }

    override fun isAvailableContentType(contentType: ContentType): Boolean {
        return when(contentType) {
            ContentType.MP4,
            ContentType.HLS,
            ContentType.DASH -> true

            else -> false
        }
    }

    /**
     * Any URI whose inferred type is not 0, 2 or 4 throws here rather than returning a factory.
     */
    override fun createMediaSourceFactory(factory: f_2.a_2, uri: Uri): z_2.a_2 {
        // 0 = DASH, 2 = HLS, 4 = progressive (other)
        return when (val contentType = s0_2.inferContentType(uri)) {
            0 -> DashMediaSource.Factory(factory)
            // Chunkless preparation lets HLS prepare from playlist data without first loading
            // media segments.
            2 -> HlsMediaSource.Factory(factory).setAllowChunklessPreparation(true)
            4 -> q0_2.b_2(factory, l_2())
            else -> throw Exception("Unsupported content type (uri=$uri)")
        }
    }

    /**
     * Asynchronous MediaCodec queueing is forced on rather than left at the factory default.
     */
    override fun createRenderersFactory(context: Context): i3_2 {
        return k_2(context)
            .forceEnableMediaCodecAsynchronousQueueing()
    }

    override fun createTrackControl(
        contentType: ContentType,
        listener: TrackControl.Listener,
        trackSelector: m_2
    ): TrackControl {
        // contentType is ignored; every content type gets the same adaptive control.
        return AdaptiveTrackControl(listener, trackSelector)
    }
}

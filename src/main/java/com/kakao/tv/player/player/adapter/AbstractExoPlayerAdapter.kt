/*
 * Supplies the default player-building choices: which stream format each video category uses,
 * which formats count as playable, and the media-source, renderer and quality-control factories.
 * Subclasses can override single methods. Because contentTypeOf consults isAvailableContentType,
 * changing which formats are available also changes how live videos are mapped.
 */
package com.kakao.tv.player.player.adapter

import android.content.Context
import android.net.Uri

import androidx.media3.common.util.Util
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.extractor.DefaultExtractorsFactory

import com.kakao.tv.player.model.enums.ContentType
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.player.track.AdaptiveTrackControl
import com.kakao.tv.player.player.track.TrackControl

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import androidx.media3.datasource.DataSource

import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.DefaultRenderersFactory

abstract class AbstractExoPlayerAdapter : ExoPlayerAdapter {

    /**
     * Live videos use NPP only when isAvailableContentType allows it. The base version rejects
     * NPP, so here LIVE resolves to DASH unless a subclass overrides availability. INVALID yields
     * null.
     */
    override fun contentTypeOf(videoType: VideoType): ContentType? {
        return when(videoType) {
            VideoType.SHORT,
            VideoType.FULL,
            VideoType.CLIP -> ContentType.DASH

            VideoType.LIVE -> {
                if (isAvailableContentType(ContentType.NPP)) {
                    ContentType.NPP
                } else {
                    ContentType.DASH
                }
            }

            VideoType.INVALID -> null
        }
    }

    /**
     * Only MP4, HLS and DASH are accepted; every other ContentType, NPP included, returns false.
     */
    override fun isAvailableContentType(contentType: ContentType): Boolean {
        return when(contentType) {
            ContentType.MP4,
            ContentType.HLS,
            ContentType.DASH -> true

            else -> false
        }
    }

    /**
     * The factory is chosen from the URI alone, not from the ContentType above, so a stream is
     * handled by the shape of its URL. Any other inferred type, such as Smooth Streaming or RTSP,
     * reaches the else branch and throws.
     */
    override fun createMediaSourceFactory(factory: DataSource.Factory, uri: Uri): MediaSource.Factory {
        // 0 = DASH, 2 = HLS, 4 = progressive (other)
        return when (val contentType = Util.inferContentType(uri)) {
            0 -> DashMediaSource.Factory(factory)
            // Chunkless preparation lets HLS prepare from playlist information without first
            // downloading media segments.
            2 -> HlsMediaSource.Factory(factory).setAllowChunklessPreparation(true)
            4 -> ProgressiveMediaSource.Factory(factory, DefaultExtractorsFactory())
            else -> throw Exception("Unsupported content type (uri=$uri)")
        }
    }

    override fun createRenderersFactory(context: Context): RenderersFactory {
        return DefaultRenderersFactory(context)
            .forceEnableMediaCodecAsynchronousQueueing()
    }

    override fun createTrackControl(
        contentType: ContentType,
        listener: TrackControl.Listener,
        trackSelector: DefaultTrackSelector
    ): TrackControl {
        // contentType is ignored: every type gets the same adaptive control, bound to the player's
        // track selector.
        return AdaptiveTrackControl(listener, trackSelector)
    }
}

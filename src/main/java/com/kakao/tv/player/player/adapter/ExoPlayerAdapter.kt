/*
 * Declares the hooks a player uses to pick a stream format and build its media source, renderers
 * and quality control, so one adapter can replace another. contentTypeOf may return null when a
 * video has no playable format. The default createMediaSourceFactory throws on a URI it cannot
 * classify.
 */
package com.kakao.tv.player.player.adapter

import android.content.Context
import android.net.Uri

import androidx.media3.exoplayer.source.MediaSource

import com.kakao.tv.player.model.enums.ContentType
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.player.track.TrackControl

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import androidx.media3.datasource.DataSource

import androidx.media3.exoplayer.RenderersFactory

/**
 * 어댑터 변경시 수정사항이 있는 부분을 덮어씌워 사용할 수 있습니다.
 */
interface ExoPlayerAdapter {
    fun contentTypeOf(videoType: VideoType): ContentType?
    fun isAvailableContentType(contentType: ContentType): Boolean
    fun createMediaSourceFactory(factory: DataSource.Factory, uri: Uri): MediaSource.Factory
    fun createRenderersFactory(context: Context): RenderersFactory
    fun createTrackControl(contentType: ContentType, listener: TrackControl.Listener, trackSelector: DefaultTrackSelector): TrackControl
}

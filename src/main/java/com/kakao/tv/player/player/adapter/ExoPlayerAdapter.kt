package com.kakao.tv.player.player.adapter

import android.content.Context
import android.net.Uri

import androidx.media3.exoplayer.source.z_2

import com.kakao.tv.player.model.enums.ContentType
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.player.track.TrackControl

import d1.m_2

import t0.f_2

import w0.i3_2

/**
 * 어댑터 변경시 수정사항이 있는 부분을 덮어씌워 사용할 수 있습니다.
 */
interface ExoPlayerAdapter {
    /**
     * Returns null when the video type maps to no playable content type.
     */
    fun contentTypeOf(videoType: VideoType): ContentType?
    fun isAvailableContentType(contentType: ContentType): Boolean
    /**
     * Implementations may throw when the URI's type has no matching factory.
     */
    fun createMediaSourceFactory(factory: f_2.a_2, uri: Uri): z_2.a_2
    fun createRenderersFactory(context: Context): i3_2
    fun createTrackControl(contentType: ContentType, listener: TrackControl.Listener, trackSelector: m_2): TrackControl
}

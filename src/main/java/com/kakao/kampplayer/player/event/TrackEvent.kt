package com.kakao.kampplayer.player.event

import com.kakao.kampplayer.common.MediaFormat
import com.kakao.kampplayer.track.MediaTrackGroup

/**
 * Track 의 변화를 발생시키는 Event
 */
sealed class TrackEvent(override val eventName: String): PlayerEvent {
    /**
     * Shared by every subclass; events differ only in eventName.
     */
    override val type: Int = 2

    /**
     * Timeline 에서 current window 가 변경될 때 트랙 정보의 변화를 전달
     *
     * @property mediaTrackGroups current window 에 매핑되는 MediaTrackGroup 목록
     */
    data class TracksChanged(val mediaTrackGroups: List<MediaTrackGroup>):
        TrackEvent("TRACKS_CHANGED")

    /**
     * 재생에 사용하는 MediaFormat 의 변화를 전달
     *
     * @property mediaFormat 재생에 실제 사용 중인 format
     */
    data class DownstreamFormatChanged(val mediaFormat: MediaFormat):
        TrackEvent("DOWNSTREAM_FORMAT_CHANGED")

    /**
     * Not final, so each data subclass generates its own toString with field values.
     */
    override fun toString(): String {
        return eventName
    }
}

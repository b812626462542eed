/*
 * Keeps a quality menu for the current video in step with the player by listening to its analytics
 * events. onCreateMediaSourceResult registers this listener and onDestroyExoPlayer removes it, so
 * the two must be called as a pair. A track change rebuilds the list, with an AUTO entry first and
 * the real tracks sorted after it. A format change marks which entry is displaying, and idle or
 * ended playback empties the list. Each change is reported to the Listener.
 */
package com.kakao.tv.player.player.track

import androidx.media3.common.C
import androidx.media3.common.Tracks
import androidx.media3.common.Format
import androidx.media3.exoplayer.source.MediaLoadData

import com.kakao.tv.player.common.Size
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.utils.getVideoRendererIndex

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import androidx.media3.exoplayer.ExoPlayer

import androidx.media3.exoplayer.analytics.AnalyticsListener

/**
 * DASH (Dynamic Adaptive Streaming over HTTP) 동영상 동작시 화질 관련 부분을 담당하는 클래스
 */
internal class AdaptiveTrackControl(
    private val listener: Listener,
    private val trackSelector: DefaultTrackSelector,
) : TrackControl(), AnalyticsListener {

    /** 플레이어 뷰 사이즈 */
    private val playerViewSize: Size = Size(Int.MAX_VALUE, Int.MAX_VALUE)

    /**
     * Backing list shared with the listener: the same instance is passed on every callback, so
     * whoever holds it sees it cleared and refilled on later events.
     */
    private val _videoTrackList: MutableList<VideoTrack> = mutableListOf()

    override val videoTrackList: List<VideoTrack>
        get() = _videoTrackList

    override fun setPlayerViewSize(width: Int, height: Int) {
        playerViewSize.width = width
        playerViewSize.height = height
    }

    override fun setAudioOnly(audioOnly: Boolean) {
        // empty
    }

    private fun getVideoProfile(track: Format): VideoProfile {
        return VideoProfile.get(track.id, track.width, track.height)
    }

    override fun onCreateMediaSourceResult(exoPlayer: ExoPlayer) {
        exoPlayer.addAnalyticsListener(this)
    }

    override fun onDestroyExoPlayer(exoPlayer: ExoPlayer) {
        exoPlayer.removeAnalyticsListener(this)
    }

    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
        val track = mediaLoadData.trackFormat ?: return
        val videoProfile = getVideoProfile(track)

        val trackType = mediaLoadData.trackType
        // 2 = video, 0 = default
        if (trackType != 2 && trackType != 0) {
            // 비디오 타입이 아니면 스킵
            return
        }

        if (videoProfile == VideoProfile.AUTO) {
            return
        }

        // A list built by onTracksChanged always has AUTO plus at least one real track, so its
        // size is at least 2. This check therefore only skips while the list is empty, before
        // tracks are known or after idle or ended playback.
        if (_videoTrackList.size <= 1) {
            return
        }

        // (1) 화질 변경 이벤트 전달
        listener.onChangedVideoProfile(
            videoProfile = videoProfile,
        )

        // (2) 기존 리스트 상태 업데이트
        val tracks = _videoTrackList.toList()
        _videoTrackList.clear()
        // Only entries whose profile equals the new one become displaying; AUTO never does, since
        // an AUTO format returned above. Example: with the list [AUTO, A, B] and a B format
        // arriving, only B is marked.
        val updatedTracks = tracks.map {
            it.copy(
                isDisplaying = it.videoProfile == videoProfile
            )
        }
        _videoTrackList.addAll(updatedTracks)

        // (3) 업데이트 된 리스트 전달
        listener.onChangedVideoTrackList(_videoTrackList)
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        // 1 = idle, 4 = ended
        when (state) {
            1,
            4 -> {
                // Idle or ended playback reports an empty list until onTracksChanged builds a new
                // one.
                _videoTrackList.clear()
                listener.onChangedVideoTrackList(_videoTrackList)
            }
            else -> {
                // empty
            }
        }
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        // The list is cleared first, so each early return below leaves it empty without notifying
        // the listener.
        _videoTrackList.clear()
        val videoRenderIndex = trackSelector.getVideoRendererIndex()
        if (videoRenderIndex == -1) {
            // 비디오 렌더러가 없는 경우 스킵
            return
        }

        val _trackList: MutableList<VideoTrack> = mutableListOf()
        // The first video group is listed.
        val videoGroup = tracks.groups.firstOrNull { it.type == C.TRACK_TYPE_VIDEO } ?: return
        videoGroup.apply {
            for (i in 0 until this.length) {
                val track = getTrackFormat(i)

                // TrackSelected = 해당 트랙이 선택된 상태로 비디오가 동작하는지 나타내는 값
                val trackSelected = isTrackSelected(i)
                // groupIndex stores the video renderer index, not this group's position in
                // tracks.groups; trackIndex is the position inside the first video group.
                val videoTrack = VideoTrack(
                    videoProfile = getVideoProfile(track),
                    isDisplaying = trackSelected,
                    groupIndex = videoRenderIndex,
                    trackIndex = i,
                )
                _trackList.add(videoTrack)
            }
        }

        if (_trackList.size < 1) {
            // 트랙을 아직 가져온 상태가 아니면 스킵
            return
        }

        _videoTrackList.apply {
            if (_trackList.size > 1) {
                // Tracks are sorted in descending VideoProfile order. AUTO is then put first, with
                // -1 indices marking that it selects no single track. Example: three formats give
                // four entries, AUTO followed by the three sorted tracks.
                _trackList.sortByDescending {
                    it.videoProfile
                }
            }
            _trackList.add(
                index = 0,
                element = VideoTrack(
                    videoProfile = VideoProfile.AUTO,
                    isDisplaying = false,
                    groupIndex = -1,
                    trackIndex = -1,
                )
            )
            addAll(_trackList)
        }
        listener.onChangedVideoTrackList(_videoTrackList)
    }
}

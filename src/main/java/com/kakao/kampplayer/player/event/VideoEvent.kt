package com.kakao.kampplayer.player.event

import com.kakao.kampplayer.common.MediaFormat
import com.kakao.kampplayer.player.domain.VideoSize

/**
 * 영상 렌더링 관련한 Event
 */
sealed class VideoEvent(override val eventName: String): PlayerEvent {
    /**
     * Shared by every subclass extending VideoEvent; VideoEnabled extends DebugEvent and does not
     * take this value.
     */
    override val type: Int = 4

    /**
     * 영상 크기 변화를 전달
     *
     * @property size 현재 영상의 크기
     */
    data class VideoSizeChanged(val size: VideoSize = VideoSize()):
        VideoEvent("VIDEO_SIZE_CHANGED")

    /**
     * 첫 영상 프레임의 Render 정보를 전달
     *
     * @property size 첫 프레임의 영상 크기
     * @property renderTimeMs 첫 프레임의 첫 렌더링 시간
     */
    data class VideoRenderedFirstFrame(val renderTimeMs: Long = -9223372036854775807L, val size: VideoSize = VideoSize()):
        VideoEvent("VIDEO_RENDERED_FIRST_FRAME")

    /**
     * 영상 비디오가 enable 되었는지 여부를 전달
     *
     * @property enabled 활성화 여부
     */
    data class VideoEnabled(val enabled: Boolean): DebugEvent("VIDEO_ENABLED")

    /**
     * 손상 또는 삭제된 영상 프레임의 정보를 전달
     *
     * @property droppedFrames 손상 또는 삭제된 영상 프레임의 개수
     * @property elapsedMs 지난 시간
     */
    data class VideoDroppedFrames(val droppedFrames: Int = -1, val elapsedMs: Long = -9223372036854775807L):
        VideoEvent("VIDEO_DROPPED_FRAMES")

    /**
     * 영상 입력 format 변경을 전달
     *
     * @property mediaFormat 입력 format
     */
    data class VideoInputFormatChanged(val mediaFormat: MediaFormat):
        VideoEvent("VIDEO_INPUT_FORMAT_CHANGED")

    /**
     * Not final, so each data subclass replaces this with its generated toString listing field
     * values; eventName alone prints only for non-data subclasses.
     */
    override fun toString(): String {
        return eventName
    }
}

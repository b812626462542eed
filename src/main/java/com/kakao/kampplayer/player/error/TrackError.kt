package com.kakao.kampplayer.player.error

/**
 * Error occurs while executing device resource allocation and deallocation, and decoding. type = 4
 *
 * @property AudioTrackInitFailed AudioTrack init has failed
 * @property AudioTrackSelectFailed Audio track selection has failed
 * @property AudioTrackWriteFailed AudioTrack write has failed
 * @property VideoTrackSelectFailed Video track selection has failed
 *
 */
enum class TrackError(override val errorName: String) : PlayerError {
    VideoTrackSelectFailed("VIDEO_TRACK_SELECT_FAILED"),
    AudioTrackSelectFailed("AUDIO_TRACK_SELECT_FAILED"),
    AudioTrackInitFailed("AUDIO_TRACK_INIT_FAILED"),
    AudioTrackWriteFailed("AUDIO_TRACK_WRITE_FAILED");

    /**
     * Category 4 covers track selection and AudioTrack init or write failures.
     */
    override val type: Int = 4

    /**
     * Prints errorName, such as AUDIO_TRACK_WRITE_FAILED.
     */
    override fun toString(): String {
        return errorName
    }
}

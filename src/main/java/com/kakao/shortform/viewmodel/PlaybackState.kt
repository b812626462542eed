package com.kakao.shortform.viewmodel

/**
 * Description
 *
 * State of playback
 *
 * */
sealed class PlaybackState {
    /**
     * Description: Idle
     * */
    data object Idle : PlaybackState()

    /**
     * Description: Buffering
     * */
    data object Buffering : PlaybackState()

    /**
     * Description: Ready
     *
     * Ready to play.
     * */
    data object Ready : PlaybackState()

    /**
     * Description: Ended
     *
     * Playback has ended.
     * */
    data object Ended : PlaybackState()
}

package com.kakao.kampplayer.player.error

/**
 * Error type that does not fall into other error types
 *
 * @property Unspecified Unspecified error
 * @property RemoteError A remote error occurred
 * @property BehindLiveWindow Playback fell behind the live window
 * @property TimeOut Internal timeout
 * @property FailedRuntimeCheck Runtime check failed inside player
 *
 */
enum class DefaultError(override val errorName: String) : PlayerError {
    Unspecified("UNSPECIFIED"),
    RemoteError("REMOTE_ERROR"),
    BehindLiveWindow("BEHIND_LIVE_WINDOW"),
    TimeOut("TIME_OUT"),
    FailedRuntimeCheck("FAILED_RUNTIME_CHECK");

    /**
     * Category 0 gathers errors that fit no other PlayerError category.
     */
    override val type: Int = 0

    /**
     * Prints errorName, such as TIME_OUT instead of TimeOut.
     */
    override fun toString(): String {
        return errorName
    }
}

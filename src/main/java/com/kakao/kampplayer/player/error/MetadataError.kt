package com.kakao.kampplayer.player.error

/**
 * Error that occurred while querying metadata. type = 6
 *
 * @property InvalidDuration Invalid duration in file
 * @property InvalidFormat Unsupported format
 *
 */
enum class MetadataError(override val errorName: String) : PlayerError {
    InvalidFormat("INVALID_FORMAT"),
    InvalidDuration("INVALID_DURATION");

    /**
     * Category 6 applies to both constants, and toString prints errorName, such as
     * INVALID_DURATION.
     */
    override val type: Int = 6

    override fun toString(): String {
        return errorName
    }
}

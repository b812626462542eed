package com.kakao.rocket.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * `SerialName` maps the lowercase wire values "quiz" and "poll" onto these constants.
 */
@Serializable
enum class PollType {
    @SerialName("quiz")
    Quiz,

    @SerialName("poll")
    Poll
}

/*
 * Maps the lowercase strings backward and forward to direction constants.
 */
package com.kakao.rocket.model

enum class CommentDirection(val value: String) {
    BACKWARD("backward"),
    FORWARD("forward");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "Forward" or unknown text all yield
         * BACKWARD.
         */
        fun fromString(value: String?): CommentDirection {
            return when (value) {
                BACKWARD.value -> BACKWARD
                FORWARD.value -> FORWARD
                else -> BACKWARD
            }
        }
    }
}

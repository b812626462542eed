/*
 * Serializable enum of three values, encoded and decoded by their single-letter constant names.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
enum class MessageChannelType {
    a,
    w,
    i
}

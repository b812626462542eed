/*
 * Distinguishes the two manager groups; Manager defaults to TALK_CHANNEL.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable as KSerializable

@KSerializable
enum class ManagerGroup {
    TALK_CHANNEL,
    BIZ_MANAGER
}

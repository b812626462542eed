package com.kakao.rocket.model

import kotlinx.serialization.Serializable as Serializable2

/**
 * Decides isBizManager; Manager defaults to TALK_CHANNEL when absent.
 */
@Serializable2
enum class ManagerGroup {
    TALK_CHANNEL,
    BIZ_MANAGER
}

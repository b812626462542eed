package com.kakao.rocket.tracker

/**
 * [QuickChannelPage]
 * - 비즈니스 클릭
 */
data class QuickChannelBusinessClickEvent(
    val targetSpaceId: Long,
    val profileId: Long,
    val rank: Int,
    val unreadCount: Int
) : Action(
    QuickChannelPage,
    "비즈니스_클릭",
    clickLayers = listOf("비즈니스_리스트"),
    customProps = buildMap<String, String> {
        put("target_space_id", targetSpaceId.toString())
        // rank is only reported when positive
        rank.takeIf { it > 0 }?.let { put("rank", it.toString()) }
        /**
         * Negative counts also report false.
         */
        put("has_unread", (unreadCount > 0).toString())
        /**
         * Zero or negative counts add no bucket key. For example, 12 gives "10+" and 5 gives
         * "2-9".
         */
        when {
            unreadCount >= 10 -> put("unread_count_bucket", "10+")
            unreadCount in 2..9 -> put("unread_count_bucket", "2-9")
            unreadCount == 1 -> put("unread_count_bucket", "1")
        }
    },
    eventMeta = buildChannelProviderMeta(profileId)
)

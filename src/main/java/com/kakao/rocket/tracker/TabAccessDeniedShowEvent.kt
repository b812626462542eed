/*
 * Action without click layers: isChat selects ChatRoomListBlockedPage or MessageTabBlockedPage,
 * reason is the only custom prop, and profileId feeds the event meta.
 */
package com.kakao.rocket.tracker

@Suppress("unused")
data class TabAccessDeniedShowEvent(
    val isChat: Boolean,
    val profileId: Long,
    val reason: String
) : Action(
    page = when {
        isChat -> ChatRoomListBlockedPage
        else -> MessageTabBlockedPage
    },
    actionName = "접근불가_안내_노출",
    customProps = mapOf("reason" to reason),
    eventMeta = buildChannelProviderMeta(profileId)
)

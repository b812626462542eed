/*
 * Action whose page is chosen by isChat, whose reason and action strings become custom props, and
 * whose event meta is built from profileId.
 */
package com.kakao.rocket.tracker

@Suppress("unused")
data class TabAccessDeniedActionEvent(
    val isChat: Boolean,
    val profileId: Long,
    val reason: String,
    val action: String
) : Action(
    page = when {
        isChat -> ChatRoomListBlockedPage
        else -> MessageTabBlockedPage
    },
    actionName = "접근불가_안내_확인_클릭",
    clickLayers = listOf("안내_CTA"),
    customProps =  mapOf("reason" to reason, "action" to action),
    eventMeta = buildChannelProviderMeta(profileId),
)

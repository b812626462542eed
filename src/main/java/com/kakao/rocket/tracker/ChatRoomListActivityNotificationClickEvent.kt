package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same meta shape as ChatRoomListGlobalSearchClickEvent, but under a different event name.
 */
data class ChatRoomListActivityNotificationClickEvent(
    val id: String,
) : Action(
    page = ChatRoomListPage,
    actionName = "활동알림_클릭",
    clickLayers = listOf("GNB"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build(),
)

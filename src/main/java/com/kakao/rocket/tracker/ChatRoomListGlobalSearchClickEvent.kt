package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta is built once per instance; providerType is always "채널".
 */
data class ChatRoomListGlobalSearchClickEvent(
    val id: String,
) : Action(
    page = ChatRoomListPage,
    actionName = "글로벌검색_클릭",
    clickLayers = listOf("GNB"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build(),
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Shares its section with DashBoardTabStoreClickEvent; the event name tells them apart.
 */
data class DashBoardTabChatClickEvent(
    val id: String,
) : Action(
    page = DashBoardPage,
    actionName = "채팅_클릭",
    clickLayers = listOf("운영정보_영역"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

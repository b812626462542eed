package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same section as DashBoardTabChatClickEvent; only the name differs.
 */
data class DashBoardTabStoreClickEvent(
    val id: String,
) : Action(
    page = DashBoardPage,
    actionName = "매장_클릭",
    clickLayers = listOf("운영정보_영역"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same section as DashBoardTabEvent6; only the name differs.
 */
data class DashBoardTabEvent7(
    val id: String,
) : Action(
    page = DashBoardPage,
    actionName = "매장_클릭",
    clickLayers = listOf("운영정보_영역"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

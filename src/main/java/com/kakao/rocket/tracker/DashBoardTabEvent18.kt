package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same layer as DashBoardTabEvent17. The component string tells the two events apart.
 */
data class DashBoardTabEvent18(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "가격정보_클릭",
    clickLayers = listOf("매장_영역"),
    eventMeta = Meta.Builder().channelProviderId(id
    ).providerType("채널")
        .build()
)

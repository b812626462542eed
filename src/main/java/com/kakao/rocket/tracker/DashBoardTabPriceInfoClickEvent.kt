package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same layer as DashBoardTabStoreInfoClickEvent. The component string tells the two events apart.
 */
data class DashBoardTabPriceInfoClickEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "가격정보_클릭",
    clickLayers = listOf("매장_영역"),
    eventMeta = Meta.Builder().channelProviderId(id
    ).providerType("채널")
        .build()
)

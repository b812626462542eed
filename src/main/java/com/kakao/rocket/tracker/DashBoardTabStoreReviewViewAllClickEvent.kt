package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta has only the channel id. No item id or type is set.
 */
data class DashBoardTabStoreReviewViewAllClickEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "매장후기_전체보기_클릭",
    clickLayers = listOf("매장후기_영역"),
    eventMeta = Meta.Builder().channelProviderId(id
    ).providerType("채널")
        .build()
)

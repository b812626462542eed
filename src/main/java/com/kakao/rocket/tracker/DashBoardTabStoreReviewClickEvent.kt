package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same meta as DashBoardTabStoreReviewViewAllClickEvent. Only the component label tells them apart.
 */
data class DashBoardTabStoreReviewClickEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "매장후기_클릭",
    clickLayers = listOf("매장후기_영역"),
    eventMeta = Meta.Builder().channelProviderId(id
    ).providerType("채널")
        .build()
)

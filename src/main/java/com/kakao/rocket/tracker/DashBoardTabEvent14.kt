package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta has only the channel id. No item id or type is set.
 */
data class DashBoardTabEvent14(
    val id: String
) : Action(
    page = DashBoardPage,
    component = "매장후기_전체보기_클릭",
    screenLayer = listOf("매장후기_영역"),
    meta = Meta.Builder().channelProviderId(
        id = id
    ).providerType("채널")
        .build()
)

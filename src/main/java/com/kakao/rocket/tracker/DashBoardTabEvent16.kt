package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Events 16 to 20 share layer "매장_영역" and differ only by component.
 */
data class DashBoardTabEvent16(
    val id: String
) : Action(
    page = DashBoardPage,
    component = "매장_대표사진_클릭",
    screenLayer = listOf("매장_영역"),
    meta = Meta.Builder().channelProviderId(
        id = id
    ).providerType("채널")
        .build()
)

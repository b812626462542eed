package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Page is DashBoardPage even though the area is GNB.
 */
data class DashBoardTabEvent1(
    val id: String
) : Action(
    page = DashBoardPage,
    type = "빠른비즈니스전환_클릭",
    area = listOf("GNB"),
    meta = channelProviderId(Meta.Builder(), id).providerType("채널").build()
)

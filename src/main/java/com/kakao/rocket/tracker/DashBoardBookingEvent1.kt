package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta names only the channel provider; DashBoardBookingEvent2 also sets bookingId.
 */
data class DashBoardBookingEvent1(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "예약_전체보기_클릭",
    clickLayers = listOf("예약하기_영역"),
    eventMeta = Meta.Builder().channelProviderId(id)
        .providerType("채널")
        .build()
)

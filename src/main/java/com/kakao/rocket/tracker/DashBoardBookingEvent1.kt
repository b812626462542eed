package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta names only the channel provider; DashBoardBookingEvent2 also sets bookingId.
 */
data class DashBoardBookingEvent1(
    val id: String
) : Action(
    page = DashBoardPage,
    action = "예약_전체보기_클릭",
    layer = listOf("예약하기_영역"),
    meta = Meta.Builder().channelProviderId(id)
        .providerType("채널")
        .build()
)

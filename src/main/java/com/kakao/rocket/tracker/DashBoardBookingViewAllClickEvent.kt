package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta names only the channel provider; DashBoardBookingClickEvent also sets bookingId.
 */
data class DashBoardBookingViewAllClickEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "예약_전체보기_클릭",
    clickLayers = listOf("예약하기_영역"),
    eventMeta = Meta.Builder().channelProviderId(id)
        .providerType("채널")
        .build()
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same page and layer as DashBoardBookingViewAllClickEvent; meta adds bookingId with its own type.
 */
data class DashBoardBookingClickEvent(
    val id: String,
    val bookingId: String
) : Action(
    page = DashBoardPage,
    actionName = "예약_클릭",
    clickLayers = listOf("예약하기_영역"),
    eventMeta = Meta.Builder().channelProviderId(id)
        .providerType("채널")
        .id(bookingId)
        .type("예약")
        .build()
)

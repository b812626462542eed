package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta holds only channelProviderId and the fixed providerType "채널".
 */
data class DashBoardTabBookingLabelClickEvent(
        val id: String
):Action(
        DashBoardPage,
        "예약_라벨_클릭",
        clickLayers = listOf("예약하기_영역"),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

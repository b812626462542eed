package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The only event here whose action layer is "GNB"; id becomes channelProviderId.
 */
data class DashBoardTabActivityNotificationClickEvent(
        val id: String
) : Action(DashBoardPage,
        "활동알림_클릭",
        clickLayers = listOf("GNB"),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build())

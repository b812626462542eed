package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Sends the channel id only. Data-class equality compares that id alone.
 */
data class DashBoardTabOfferServiceClickEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "제공서비스_클릭",
    clickLayers = listOf("매장_영역"),
    eventMeta = Meta.Builder().channelProviderId(id
    ).providerType("채널")
        .build()
)

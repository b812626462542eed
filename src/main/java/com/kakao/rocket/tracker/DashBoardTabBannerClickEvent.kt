package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Banner click. bannerId goes into the meta id with type "배너", beside the channel id.
 */
data class DashBoardTabBannerClickEvent(
    val id: String,
    val bannerId: String
) : Action(
    page = DashBoardPage,
    actionName = "대시보드_배너_클릭",
    clickLayers = listOf("배너_영역"),
    eventMeta = Meta.Builder().channelProviderId(id
    ).providerType("채널")
        .id(bannerId)
        .type("배너")
        .build()
)

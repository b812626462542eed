package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Sends the channel id in meta only; no extra map is passed.
 */
data class DashBoardTabPostLabelClickEvent(
    val id: String,
) : Action(
    page = DashBoardPage,
    actionName = "소식_라벨_클릭",
    clickLayers = listOf("소식_영역"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build(),
)

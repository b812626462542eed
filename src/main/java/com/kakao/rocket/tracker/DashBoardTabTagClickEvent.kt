package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Tag click. Meta holds no tag id, only the channel id.
 */
data class DashBoardTabTagClickEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "태그_클릭",
    clickLayers = listOf("매장_영역"),
    eventMeta = Meta.Builder().channelProviderId(id
    ).providerType("채널")
        .build()
)

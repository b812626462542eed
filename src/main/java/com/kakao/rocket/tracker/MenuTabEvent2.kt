package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The same shape as MenuTabEvent1 and MenuTabEvent3; only kind differs.
 */
data class MenuTabEvent2(
    val id: String,
) : Action(
    page = MenuTabPage,
    actionName = "글로벌검색_클릭",
    clickLayers = listOf("GNB"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

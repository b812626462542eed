package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The String id becomes the channel provider id; the provider type is fixed.
 */
data class MenuTabQuickBusinessSwitchClickEvent(
    val id: String,
) : Action(
    page = MenuTabPage,
    actionName = "빠른비즈니스전환_클릭",
    clickLayers = listOf("GNB"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

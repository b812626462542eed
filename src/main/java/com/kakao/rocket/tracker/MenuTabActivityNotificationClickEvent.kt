package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * It sends only channel meta, with no click map or copies.
 */
data class MenuTabActivityNotificationClickEvent(
    val id: String,
) : Action(
    page = MenuTabPage,
    actionName = "활동알림_클릭",
    clickLayers = listOf("GNB"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

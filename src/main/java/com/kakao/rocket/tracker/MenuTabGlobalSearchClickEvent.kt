package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The same shape as MenuTabQuickBusinessSwitchClickEvent and MenuTabActivityNotificationClickEvent;
 * only kind differs.
 */
data class MenuTabGlobalSearchClickEvent(
    val id: String,
) : Action(
    page = MenuTabPage,
    actionName = "글로벌검색_클릭",
    clickLayers = listOf("GNB"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

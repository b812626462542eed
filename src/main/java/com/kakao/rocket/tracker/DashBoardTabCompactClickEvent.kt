package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * title is always sent under one extra key, even when blank.
 */
data class DashBoardTabCompactClickEvent(
    val id: String,
    val title: String,
) : Action(
    page = DashBoardPage,
    actionName = "축약형_클릭",
    clickLayers = listOf("축약형_영역"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build(),
    customProps = mapOf("축약형_문구" to title)
)

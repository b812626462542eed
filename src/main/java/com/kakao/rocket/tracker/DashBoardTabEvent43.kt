package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * title is always sent under one extra key, even when blank.
 */
data class DashBoardTabEvent43(
    val id: String,
    val title: String,
) : Action(
    page = DashBoardPage,
    name = "축약형_클릭",
    section = listOf("축약형_영역"),
    meta = Meta.Builder().channelProviderId(id).providerType("채널").build(),
    extra = mapOf("축약형_문구" to title)
)

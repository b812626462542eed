package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Shares the "카카오페이_영역" layer with DashBoardTabKakaoPayClickEvent; the action name tells them
 * apart.
 */
data class DashBoardTabKakaoPayTooltipClickEvent (
    val id : String
):Action(
    DashBoardPage,
    "카카오페이_툴팁_클릭",
    clickLayers = listOf("카카오페이_영역"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

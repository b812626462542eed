package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same layer and meta as DashBoardTabKakaoPayTooltipClickEvent; only the action name differs.
 */
data class DashBoardTabKakaoPayClickEvent(
        val id : String
):Action(
        DashBoardPage,
        "카카오페이_클릭",
        clickLayers = listOf("카카오페이_영역"),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

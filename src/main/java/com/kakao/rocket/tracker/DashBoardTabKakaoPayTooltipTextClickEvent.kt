package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same shape as DashBoardTabKakaoPayTooltipCloseEvent: no section, only the name differs.
 */
data class DashBoardTabKakaoPayTooltipTextClickEvent(
    val id: String,
) : Action(
    page = DashBoardPage,
    actionName = "카카오페이_툴팁_문구_클릭",
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

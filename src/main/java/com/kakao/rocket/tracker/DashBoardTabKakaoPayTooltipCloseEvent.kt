package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Unlike most dashboard events, no section is given; meta carries the id.
 */
data class DashBoardTabKakaoPayTooltipCloseEvent(
    val id: String,
) : Action(
    page = DashBoardPage,
    actionName = "카카오페이_툴팁_닫기",
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

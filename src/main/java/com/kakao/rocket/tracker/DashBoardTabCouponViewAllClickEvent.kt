package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Unlike the post and comment events, meta carries no target id or type.
 */
data class DashBoardTabCouponViewAllClickEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "쿠폰_전체보기_클릭",
    clickLayers = listOf("쿠폰_영역"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

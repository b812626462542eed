package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * title is sent in extra under "quick_action", not in meta as DashBoardTabCouponTemplateClickEvent
 * sends its name.
 */
data class DashBoardTabQuickActionClickEvent(
        val id: String,
        val title: String
):Action(
        DashBoardPage,
        "퀵액션_클릭",
        clickLayers = listOf("퀵액션_영역"),
        customProps = mapOf("quick_action" to title),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * title is sent in extra under "quick_action", not in meta as DashBoardTabEvent31 sends its name.
 */
data class DashBoardTabEvent38(
        val id: String,
        val title: String
):Action(
        DashBoardPage,
        "퀵액션_클릭",
        actionLayerList = listOf("퀵액션_영역"),
        extra = mapOf("quick_action" to title),
        meta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

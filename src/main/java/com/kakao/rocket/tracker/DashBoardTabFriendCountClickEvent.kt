package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same meta shape as the single-id events; only the action name and layer differ.
 */
data class DashBoardTabFriendCountClickEvent(
        val id :String
):Action(DashBoardPage,
        "친구수_클릭",
        clickLayers = listOf("프로필_영역"),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

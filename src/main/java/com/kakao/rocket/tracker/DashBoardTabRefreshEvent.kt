package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * No screenLayer is passed, so Action's default for that parameter applies.
 */
data class DashBoardTabRefreshEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "대시보드탭_새로고침",
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

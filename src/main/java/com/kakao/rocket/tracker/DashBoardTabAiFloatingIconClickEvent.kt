package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Only the profile id is reported; neither section nor extra is passed.
 */
data class DashBoardTabAiFloatingIconClickEvent(
    val profileId: String,
) : Action(
    page = DashBoardPage,
    actionName = "AI플로팅아이콘_클릭",
    eventMeta = Meta.Builder().channelProviderId(profileId).providerType("채널").build()
)

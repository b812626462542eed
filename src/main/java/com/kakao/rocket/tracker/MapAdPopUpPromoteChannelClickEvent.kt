package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The meta is built the same way as in MapAdPopUpStartAdClickEvent; only the action string differs.
 */
data class MapAdPopUpPromoteChannelClickEvent(val id: String) : Action(
    page = MapAdPopUpPage,
    actionName = "우리채널알리기_클릭",
    eventMeta = Meta.Builder()
        .channelProviderId(id)
        .providerType("채널")
        .build()
)

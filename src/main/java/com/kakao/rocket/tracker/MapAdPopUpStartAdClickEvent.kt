package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The id goes out as the channel provider id; provider type is always "채널".
 */
data class MapAdPopUpStartAdClickEvent(val id: String) : Action(
    page = MapAdPopUpPage,
    actionName = "광고시작하기_클릭",
    eventMeta = Meta.Builder()
        .channelProviderId(id)
        .providerType("채널")
        .build()
)

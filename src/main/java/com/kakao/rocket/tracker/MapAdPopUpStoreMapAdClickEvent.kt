package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Shares MapAdPopUpPage and the meta layout with the other pop-up events.
 */
data class MapAdPopUpStoreMapAdClickEvent(val id: String) : Action(
    MapAdPopUpPage,
    "우리매장맵광고_클릭",
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

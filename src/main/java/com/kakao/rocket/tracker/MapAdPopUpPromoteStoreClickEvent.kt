package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Data class equality follows id, so two events with the same id compare equal.
 */
data class MapAdPopUpPromoteStoreClickEvent(val id: String) : Action(
    MapAdPopUpPage,
    "우리매장알리기_클릭",
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The id is already a String and is passed through unchanged; an empty id is not rejected.
 */
data class MapAdPopUpCloseEvent(val id: String) : Action(
    MapAdPopUpPage,
    "광고하기_팝업_닫기",
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta is built for each instance from id, and the provider type is always "채널".
 */
data class ChannelAdPopUpPromoteChannelClickEvent(val id: String) : Action(
    page = ChannelAdPopUpPage,
    actionName = "우리채널알리기_클릭",
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

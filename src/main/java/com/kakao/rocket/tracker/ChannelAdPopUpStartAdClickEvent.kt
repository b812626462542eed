package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Builds the same meta as ChannelAdPopUpPromoteChannelClickEvent. Only the action string differs.
 */
data class ChannelAdPopUpStartAdClickEvent(val id: String) : Action(
    page = ChannelAdPopUpPage,
    actionName = "광고시작하기_클릭",
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Builds the same meta as ChannelAdPopUpEvent1. Only the action string differs.
 */
data class ChannelAdPopUpEvent2(val id: String) : Action(
    page = ChannelAdPopUpPage,
    actionName = "광고시작하기_클릭",
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

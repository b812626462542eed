package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same page, area and meta shape as the popup close event; only type differs.
 */
data class DashBoardOnboardingPopUpEvent2(
    val id: String
) : Action(
    page = DashBoardOnBoardingPopUpPage,
    type = "모두동의_클릭",
    area = listOf("온보딩_팝업"),
    meta = channelProviderId(Meta.Builder(), id).providerType("채널").build()
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same page, area and meta shape as the popup close event; only type differs.
 */
data class DashBoardOnboardingPopUpAgreeAllClickEvent(
    val id: String
) : Action(
    page = DashBoardOnBoardingPopUpPage,
    actionName = "모두동의_클릭",
    clickLayers = listOf("온보딩_팝업"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

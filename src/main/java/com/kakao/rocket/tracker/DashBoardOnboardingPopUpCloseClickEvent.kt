package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Sends no props; page, type and area alone identify this popup event.
 */
data class DashBoardOnboardingPopUpCloseClickEvent(
    val id: String
) : Action(
    page = DashBoardOnBoardingPopUpPage,
    actionName = "닫기_클릭",
    clickLayers = listOf("온보딩_팝업"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

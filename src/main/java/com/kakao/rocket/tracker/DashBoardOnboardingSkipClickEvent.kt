package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class DashBoardOnboardingSkipClickEvent(
    val id: String,
    val onboardingType: String?
) : Action(
    page = DashBoardPage,
    actionName = "온보딩_건너뛰기_클릭",
    clickLayers = listOf("온보딩_영역"),
    customProps = buildMap {
        /**
         * A null type leaves the key out entirely, so props may be empty.
         */
        if (onboardingType != null) {
            put("온보딩_유형", onboardingType)
        }
    },
    eventMeta = Meta.Builder().providerType("채널").channelProviderId(id).build()
)

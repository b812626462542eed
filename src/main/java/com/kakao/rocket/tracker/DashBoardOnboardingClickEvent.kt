package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class DashBoardOnboardingClickEvent(
    val id: String,
    val cardTitle: String,
    val onboardingType: String?
) : Action(
    page = DashBoardPage,
    actionName = "온보딩_클릭",
    clickLayers = listOf("온보딩_영역"),
    customProps = buildMap {
        put("온보딩_카드", cardTitle)
        /**
         * Unlike the card key above, this key is left out when the type is null.
         */
        if (onboardingType != null) {
            put("온보딩_유형", onboardingType)
        }
    },
    eventMeta = Meta.Builder().providerType("채널").channelProviderId(id).build()

)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class DashBoardOnboardingEvent2(
    val id: String,
    val cardTitle: String,
    val onboardingType: String?
) : Action(
    page = DashBoardPage,
    type = "온보딩_클릭",
    area = listOf("온보딩_영역"),
    props = buildMap {
        put("온보딩_카드", cardTitle)
        /**
         * Unlike the card key above, this key is left out when the type is null.
         */
        if (onboardingType != null) {
            put("온보딩_유형", onboardingType)
        }
    },
    meta = channelProviderId(Meta.Builder().providerType("채널"), id).build()

)

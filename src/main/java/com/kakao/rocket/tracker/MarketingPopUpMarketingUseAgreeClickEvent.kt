package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager

/**
 * The flag is sent as the string "true" or "false" under the key "marketing", not as a boolean.
 */
data class MarketingPopUpMarketingUseAgreeClickEvent(
    val marketing: Boolean,
    val profileId: Long = ProfileManager.currentProfileId,
) : Action(
    page = MarketingPopUpPage,
    actionName = "마케팅활용동의_클릭",
    clickLayers = listOf("하위항목"),
    customProps = mapOf(
        "marketing" to marketing.toString(),
    ),
    eventMeta = marketingPopUpEventMeta(profileId),
)

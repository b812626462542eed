package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager

/**
 * It has the same shape as MarketingPopUpEvent7; only the action string differs.
 */
data class MarketingPopUpEvent8(
    val profileId: Long = ProfileManager.currentProfileId,
) : Action(
    page = MarketingPopUpPage,
    actionName = "알림받기_클릭",
    eventMeta = marketingPopUpEventMeta(profileId)
)

package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager

/**
 * It uses the same profile-based meta as MarketingPopUpEvent1; only the action string differs.
 */
data class MarketingPopUpEvent2(
    val profileId: Long = ProfileManager.currentProfileId,
) : Action(
    page = MarketingPopUpPage,
    actionName = "모두동의합니다_클릭",
    eventMeta = marketingPopUpEventMeta(profileId)
)

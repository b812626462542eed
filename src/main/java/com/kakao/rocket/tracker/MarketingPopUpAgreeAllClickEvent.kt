package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager

/**
 * It uses the same profile-based meta as MarketingPopUpCloseEvent; only the action string differs.
 */
data class MarketingPopUpAgreeAllClickEvent(
    val profileId: Long = ProfileManager.currentProfileId,
) : Action(
    page = MarketingPopUpPage,
    actionName = "모두동의합니다_클릭",
    eventMeta = marketingPopUpEventMeta(profileId)
)

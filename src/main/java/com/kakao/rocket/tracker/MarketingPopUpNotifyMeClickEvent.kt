package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager

/**
 * It has the same shape as MarketingPopUpLaterClickEvent; only the action string differs.
 */
data class MarketingPopUpNotifyMeClickEvent(
    val profileId: Long = ProfileManager.currentProfileId,
) : Action(
    page = MarketingPopUpPage,
    actionName = "알림받기_클릭",
    eventMeta = marketingPopUpEventMeta(profileId)
)

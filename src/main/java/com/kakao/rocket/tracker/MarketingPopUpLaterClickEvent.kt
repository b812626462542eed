package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager

/**
 * It carries only the profile meta; no eventProps or viewItems are passed.
 */
data class MarketingPopUpLaterClickEvent(
    val profileId: Long = ProfileManager.currentProfileId,
) : Action(
    page = MarketingPopUpPage,
    actionName = "다음에할게요_클릭",
    eventMeta = marketingPopUpEventMeta(profileId)
)

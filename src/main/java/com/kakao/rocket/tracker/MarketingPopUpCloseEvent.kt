package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager

/**
 * The default profileId is read once, when the event is constructed, not when it is sent.
 */
data class MarketingPopUpCloseEvent(
    val profileId: Long = ProfileManager.currentProfileId,
) : Action(
    page = MarketingPopUpPage,
    actionName = "마케팅수신동의_팝업_닫기",
    eventMeta = marketingPopUpEventMeta(profileId)
)

package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager

/**
 * promotion is sent as "true" or "false"; profileId defaults to the current profile at
 * construction.
 */
data class MarketingPopUpPromotionAgreeClickEvent(
    val promotion: Boolean,
    val profileId: Long = ProfileManager.currentProfileId,
) : Action(
    page = MarketingPopUpPage,
    actionName = "홍보성정보수신동의_클릭",
    clickLayers = listOf("하위항목"),
    customProps = mapOf("promotion" to promotion.toString()),
    eventMeta = marketingPopUpEventMeta(profileId)
)

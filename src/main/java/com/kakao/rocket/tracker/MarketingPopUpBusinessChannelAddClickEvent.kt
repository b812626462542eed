package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager

/**
 * This matches MarketingPopUpPartnerChannelAddClickEvent, except the flag goes under the key
 * "business_channel_add".
 */
data class MarketingPopUpBusinessChannelAddClickEvent(
    val checked: Boolean,
    val profileId: Long = ProfileManager.currentProfileId,
) : Action(
    page = MarketingPopUpPage,
    actionName = "비즈니스채널추가_클릭",
    clickLayers = listOf("하위항목"),
    customProps = mapOf("business_channel_add" to checked.toString()),
    eventMeta = marketingPopUpEventMeta(profileId)
)

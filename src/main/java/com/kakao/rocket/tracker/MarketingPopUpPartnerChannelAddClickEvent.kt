package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager

/**
 * checked becomes "true" or "false" under "partner_channel_add", with the same viewItems as the
 * other toggles.
 */
data class MarketingPopUpPartnerChannelAddClickEvent(
    val checked: Boolean,
    val profileId: Long = ProfileManager.currentProfileId,
) : Action(
    page = MarketingPopUpPage,
    actionName = "파트너센터채널추가_클릭",
    clickLayers = listOf("하위항목"),
    customProps = mapOf("partner_channel_add" to checked.toString()),
    eventMeta = marketingPopUpEventMeta(profileId)
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same meta shape as NotificationSettingMarketingToggleClickEvent, but the attribute key is "marketing". The Boolean
 * is sent as "true" or "false".
 */
data class NotificationSettingMarketingConsentClickEvent(
    val channelId: String,
    val marketing: Boolean,
) : Action(
    page = NotificationSettingPage,
    actionName = "마케팅_마케팅활용동의_클릭",
    eventMeta = Meta.Builder().channelId(channelId).type("채널").build(),
    customProps = mapOf("marketing" to marketing.toString()),
)

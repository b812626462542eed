/*
 * Records the marketing consent tap, building Tiara Meta directly from a non-null channelId with
 * type 채널, unlike the channel events.
 */
package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class NotificationSettingPromotionConsentClickEvent(
    val channelId: String,
    val promotion: Boolean,
) : Action(
    page = NotificationSettingPage,
    actionName = "마케팅_홍보성정보수신동의_클릭",
    customProps = mapOf("promotion" to promotion.toString()),
    eventMeta = Meta.Builder()
        .channelId(channelId)
        .type("채널")
        .build()
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The flag is sent as the string "true" or "false". Meta tags the event with the channel id and
 * type "채널".
 */
data class NotificationSettingEvent12(
    val channelId: String,
    val promotion: Boolean,
) : Action(
    page = NotificationSettingPage,
    action = "마케팅_홍보성정보수신동의_클릭",
    extra = mapOf("promotion" to promotion.toString()),
    meta = Meta.Builder()
        .channelId(channelId)
        .type("채널")
        .build()
)

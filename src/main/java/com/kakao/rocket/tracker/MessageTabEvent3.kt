package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Third GNB event sharing MessageTabEvent1's channel meta shape.
 */
public data class MessageTabEvent3(
    public val id: String,
) : Action(
    page = MessageTabPage,
    name = "활동알림_클릭",
    section = listOf("GNB"),
    meta =
        Meta.Builder().channelProviderId(id = id)
            .providerType("채널")
            .build(),
)

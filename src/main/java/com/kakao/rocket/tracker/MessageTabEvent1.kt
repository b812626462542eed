package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta is built per instance from id; equality compares id only.
 */
public data class MessageTabEvent1(
    public val id: String,
) : Action(
    page = MessageTabPage,
    name = "빠른비즈니스전환_클릭",
    section = listOf("GNB"),
    meta =
        Meta.Builder().channelProviderId(id = id)
            .providerType("채널")
            .build(),
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same GNB section and channel meta shape as MessageTabEvent1.
 */
public data class MessageTabEvent2(
    public val id: String,
) : Action(
    page = MessageTabPage,
    name = "글로벌검색_클릭",
    section = listOf("GNB"),
    meta =
        Meta.Builder().channelProviderId(id = id)
            .providerType("채널")
            .build(),
)

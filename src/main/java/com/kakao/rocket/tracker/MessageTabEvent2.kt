package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same GNB section and channel meta shape as MessageTabEvent1.
 */
public data class MessageTabEvent2(
    public val id: String,
) : Action(
    page = MessageTabPage,
    actionName = "글로벌검색_클릭",
    clickLayers = listOf("GNB"),
    eventMeta =
        Meta.Builder().channelProviderId(id)
            .providerType("채널")
            .build(),
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta is built per instance from id; equality compares id only.
 */
public data class MessageTabQuickBusinessSwitchClickEvent(
    public val id: String,
) : Action(
    page = MessageTabPage,
    actionName = "빠른비즈니스전환_클릭",
    clickLayers = listOf("GNB"),
    eventMeta =
        Meta.Builder().channelProviderId(id)
            .providerType("채널")
            .build(),
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same GNB section and channel meta shape as MessageTabQuickBusinessSwitchClickEvent.
 */
public data class MessageTabGlobalSearchClickEvent(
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

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Third GNB event sharing MessageTabQuickBusinessSwitchClickEvent's channel meta shape.
 */
public data class MessageTabActivityNotificationClickEvent(
    public val id: String,
) : Action(
    page = MessageTabPage,
    actionName = "활동알림_클릭",
    clickLayers = listOf("GNB"),
    eventMeta =
        Meta.Builder().channelProviderId(id)
            .providerType("채널")
            .build(),
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The superclass arguments are evaluated per construction, so each instance builds its own Meta
 * from id; the generated equals and hashCode compare only id.
 */
data class ChatRoomListQuickBusinessSwitchClickEvent (
    val id: String,
) : Action(
    page = ChatRoomListPage,
    actionName = "빠른비즈니스전환_클릭",
    clickLayers = listOf("GNB"),
    eventMeta = Meta.Builder().channelProviderId(id
    ).providerType("채널")
        .build(),
)

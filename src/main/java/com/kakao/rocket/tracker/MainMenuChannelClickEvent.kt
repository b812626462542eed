package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Channel click. The String id goes into Meta unchanged, with type "채널".
 */
data class MainMenuChannelClickEvent(
    val id: String,
) : Action(
    MainMenuPage,
    "채널_클릭",
    eventMeta =
        Meta.Builder()
            .id(id)
            .type("채널")
            .build(),
)

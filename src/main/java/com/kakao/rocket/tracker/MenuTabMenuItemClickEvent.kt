package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The item is identified by display name, so renaming a menu changes the logged value.
 */
data class MenuTabMenuItemClickEvent(
    val name: String,
    val profileId: Long,
) : Action(
    page = MenuTabPage,
    actionName = "메뉴항목_클릭",
    eventMeta = Meta.Builder().name(name).type("메뉴명")
        .channelProviderId(profileId)
        .providerType("채널")
        .build()
)

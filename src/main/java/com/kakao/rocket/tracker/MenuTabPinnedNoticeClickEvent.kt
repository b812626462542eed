package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The Meta describes two things: the item id, typed 공지사항, and the channel, given by profileId.
 */
data class MenuTabPinnedNoticeClickEvent(
    val id: String,
    val profileId: Long,
) : Action(
    page = MenuTabPage,
    actionName = "상단고정공지_클릭",
    eventMeta = Meta.Builder().id(id).type("공지사항")
        .channelProviderId(profileId)
        .providerType("채널")
        .build()
)

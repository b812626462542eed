package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * profileId is private but still part of equals and hashCode; it is sent as text.
 */
data class PostWriteVideoAddClickEvent(
    private val profileId: Long
) : Action(
    PostWritePage,
    "동영상_추가_클릭",
    eventMeta = Meta.Builder().channelProviderId(profileId.toString()).providerType("채널").build()
)

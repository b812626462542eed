package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager
import com.kakao.tiara.data.Meta

/**
 * An instance built before a profile switch keeps the previous profile's id.
 */
data class VideoUploadEvent2(
    val profileId: Long = ProfileManager.getCurrentProfileId(),
) : Action(
    page = VideoUploadPage,
    name = "동영상_메뉴_클릭",
    layers = listOf("헤더"),
    meta = Meta.Builder().channelProviderId(profileId.toString()).run {
        providerType("채널").build()
    }
)

package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager
import com.kakao.tiara.data.Meta

/**
 * The default profile id is read once, when each instance is constructed.
 */
data class UploadedVideoEvent1(
    val profileId: Long = ProfileManager.getCurrentProfileId(),
) : Action(
    page = UploadedVideoPage,
    name = "뒤로_클릭",
    layers = listOf("헤더"),
    meta = Meta.Builder().channelProviderId(profileId.toString()).run {
        providerType("채널").build()
    }
)

/*
 * Header-layer click action on UploadedVideoPage whose meta names the profile as channel provider.
 */
package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager
import com.kakao.tiara.data.Meta

/**
 * Omitting profileId reads the current one at construction time.
 */
data class UploadedVideoBackClickEvent(
    val profileId: Long = ProfileManager.getCurrentProfileId(),
) : Action(
    page = UploadedVideoPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
    eventMeta = Meta.Builder().channelProviderId(profileId.toString()).run {
        providerType("채널").build()
    }
)

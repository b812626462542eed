/*
 * Header-layer click action on VideoUploadPage; the meta carries the profile id, as a string, as
 * channel provider id.
 */
package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager
import com.kakao.tiara.data.Meta

data class VideoUploadBackClickEvent(
    val profileId: Long = ProfileManager.getCurrentProfileId(),
) : Action(
    page = VideoUploadPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
    eventMeta = Meta.Builder().channelProviderId(profileId.toString()).run {
        providerType("채널").build()
    }
)

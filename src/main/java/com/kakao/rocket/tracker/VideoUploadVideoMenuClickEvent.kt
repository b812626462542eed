/*
 * Header-layer click action on VideoUploadPage; the profile id, read from ProfileManager when not
 * passed, becomes the channel provider id.
 */
package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager
import com.kakao.tiara.data.Meta

data class VideoUploadVideoMenuClickEvent(
    val profileId: Long = ProfileManager.getCurrentProfileId(),
) : Action(
    page = VideoUploadPage,
    actionName = "동영상_메뉴_클릭",
    clickLayers = listOf("헤더"),
    eventMeta = Meta.Builder().channelProviderId(profileId.toString()).run {
        providerType("채널").build()
    }
)

package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager
import com.kakao.tiara.data.Meta

/**
 * Same event name as UploadedVideoItemClickEvent; only the page tells them apart.
 */
data class VideoUploadUploadedVideoClickEvent(
    val profileId: Long = ProfileManager.getCurrentProfileId(),
) : Action(
    page = VideoUploadPage,
    actionName = "올린영상_클릭",
    eventMeta = Meta.Builder().channelProviderId(profileId.toString()).run {
        providerType("채널").build()
    }
)

/*
 * Layerless click action on VideoUploadPage; the profile id, current unless given, is turned into
 * the channel provider id.
 */
package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager
import com.kakao.tiara.data.Meta

data class VideoUploadUploadedVideoTitleClickEvent(
    val profileId: Long = ProfileManager.getCurrentProfileId(),
) : Action(
    page = VideoUploadPage,
    actionName = "올린영상_타이틀_클릭",
    eventMeta = Meta.Builder().channelProviderId(profileId.toString()).run {
        providerType("채널").build()
    }
)

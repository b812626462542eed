/*
 * Click action on VideoUploadPage; its meta is built from the profile id, the current one by
 * default, as channel provider of type 채널.
 */
package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager
import com.kakao.tiara.data.Meta

/**
 * No layers are given here, unlike VideoUploadBackClickEvent and VideoUploadVideoMenuClickEvent.
 */
data class VideoUploadCameraClickEvent(
    val profileId: Long = ProfileManager.getCurrentProfileId(),
) : Action(
    page = VideoUploadPage,
    actionName = "카메라촬영_클릭",
    eventMeta = Meta.Builder().channelProviderId(profileId.toString()).run {
        providerType("채널").build()
    }
)

/*
 * Click action on VideoUploadPage with no click layers; the profile id, current unless passed,
 * becomes the channel provider id.
 */
package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager
import com.kakao.tiara.data.Meta

data class VideoUploadUploadedVideoMoreClickEvent(
    val profileId: Long = ProfileManager.getCurrentProfileId(),
) : Action(
    page = VideoUploadPage,
    actionName = "올린영상_더보기_클릭",
    eventMeta = Meta.Builder().channelProviderId(profileId.toString()).run {
        providerType("채널").build()
    }
)

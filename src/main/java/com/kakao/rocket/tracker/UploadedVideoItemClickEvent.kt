/*
 * Click action on UploadedVideoPage with no click layers, tagging the profile id as channel
 * provider of type 채널.
 */
package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager
import com.kakao.tiara.data.Meta

data class UploadedVideoItemClickEvent(
    val profileId: Long = ProfileManager.getCurrentProfileId(),
) : Action(
    page = UploadedVideoPage,
    actionName = "올린영상_클릭",
    eventMeta = Meta.Builder().channelProviderId(profileId.toString()).run {
        providerType("채널").build()
    }
)

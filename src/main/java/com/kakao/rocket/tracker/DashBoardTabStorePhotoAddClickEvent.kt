package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Sends id as the channel provider id, with providerType fixed to "채널".
 */
data class DashBoardTabStorePhotoAddClickEvent(
        val id: String
) : Action(DashBoardPage,
        "매장사진_추가_클릭",
        clickLayers = listOf("매장_영역"),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build())

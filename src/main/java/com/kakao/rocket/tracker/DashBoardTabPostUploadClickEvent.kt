package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The channel id is the only meta value, and the layer is "소식_영역".
 */
data class DashBoardTabPostUploadClickEvent(
    val id: String
) : Action(page = DashBoardPage, actionName = "소식_올리기_클릭", clickLayers = listOf("소식_영역"), eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build())

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The channel id is the only meta value, and the layer is "소식_영역".
 */
data class DashBoardTabEvent26(
    val id: String
) : Action(page = DashBoardPage, component = "소식_올리기_클릭", screenLayer = listOf("소식_영역"), meta = Meta.Builder().channelProviderId(id = id).providerType("채널").build())

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

// 소식_클릭
data class DashBoardTabPostClickEvent(
    val id: String,
    val postId: String
) : Action(
    page = DashBoardPage,
    actionName = "소식_클릭",
    clickLayers = listOf("소식_영역"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").id(postId).type("소식").build()
)

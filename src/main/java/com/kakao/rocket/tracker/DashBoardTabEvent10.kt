package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

// 소식_클릭
data class DashBoardTabEvent10(
    val id: String,
    val postId: String
) : Action(
    page = DashBoardPage,
    type = "소식_클릭",
    area = listOf("소식_영역"),
    meta = channelProviderId(Meta.Builder(), id).providerType("채널").id(postId).type("소식").build()
)

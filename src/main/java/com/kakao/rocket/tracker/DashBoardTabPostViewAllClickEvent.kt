package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

// 소식 영역의 "전체보기" 클릭
data class DashBoardTabPostViewAllClickEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "소식_전체보기_클릭",
    clickLayers = listOf("소식_영역"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)

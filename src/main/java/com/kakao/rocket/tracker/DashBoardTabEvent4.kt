package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class DashBoardTabEvent4(
    val id: String,
) : Action(
    page = DashBoardPage,
    name = "프로필_클릭",
    section = listOf("프로필_영역"),
    meta = Meta.Builder().channelProviderId(id).providerType("채널").build(),
    extra = buildMap {
        /**
         * When bizSpaceAssetType() returns null, "type" is omitted and extra stays empty.
         */
        bizSpaceAssetType()?.let {
            put("type", it)
        }
    }
)

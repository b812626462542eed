package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class DashBoardTabProfileClickEvent(
    val id: String,
) : Action(
    page = DashBoardPage,
    actionName = "프로필_클릭",
    clickLayers = listOf("프로필_영역"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build(),
    customProps = buildMap {
        /**
         * When bizSpaceAssetType() returns null, "type" is omitted and extra stays empty.
         */
        bizSpaceAssetType()?.let {
            put("type", it)
        }
    }
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * This event, DashBoardTabStoreInfoClickEvent, DashBoardTabPriceInfoClickEvent,
 * DashBoardTabOfferServiceClickEvent and DashBoardTabTagClickEvent share layer "매장_영역" and differ
 * only by component.
 */
data class DashBoardTabStoreMainPhotoClickEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "매장_대표사진_클릭",
    clickLayers = listOf("매장_영역"),
    eventMeta = Meta.Builder().channelProviderId(id
    ).providerType("채널")
        .build()
)

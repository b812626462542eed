package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * id may be null, and no action layer list is passed; name goes into meta.
 */
data class DashBoardTabStripBannerClickEvent(
        val id :String?,
        val name :String
):Action(
        DashBoardPage,
        "대시보드_띠배너_클릭",
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").type("심사_상태").name(name).build()
)

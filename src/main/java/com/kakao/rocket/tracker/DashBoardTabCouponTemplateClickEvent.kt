package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * templateName is sent as the meta name, with the meta type fixed to "쿠폰템플릿".
 */
data class DashBoardTabCouponTemplateClickEvent(
        val id :String,
        val templateName :String
):Action(DashBoardPage,
        "쿠폰템플릿_클릭",
        clickLayers = listOf("쿠폰_영역"),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").name(templateName).type("쿠폰템플릿").build()
)

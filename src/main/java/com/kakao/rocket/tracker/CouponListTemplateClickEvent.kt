package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * 쿠폰템플릿_클릭
 */
data class CouponListTemplateClickEvent(
    /**
     * 쿠폰템플릿
     */
    val templateName: String,
) : Action(
    page = CouponListPage,
    actionName = "쿠폰템플릿_클릭",
    clickLayers = listOf("쿠폰템플릿"),
    eventMeta = Meta.Builder()
        .name(templateName)
        .type("쿠폰템플릿")
        .build(),
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * 쿠폰템플릿_클릭
 */
data class CouponListEvent6(
    /**
     * 쿠폰템플릿
     */
    val templateName: String,
) : Action(
    page = CouponListPage,
    layer1 = "쿠폰템플릿_클릭",
    layer2 = listOf("쿠폰템플릿"),
    meta = Meta.Builder()
        .name(templateName)
        .type("쿠폰템플릿")
        .build(),
)

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Instances with equal benefitName compare equal; meta uses it as name with a fixed type.
 */
data class CouponWriteTypeClickEvent(
    private val benefitName: String
) : Action(
    page = CouponDetailPage,
    actionName = """쿠폰_유형_클릭""",
    eventMeta = Meta.Builder().name(benefitName).type("쿠폰유형").build()
)

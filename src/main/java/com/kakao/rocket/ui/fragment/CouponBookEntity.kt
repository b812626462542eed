/*
 * Immutable data holder describing one coupon book entry and its click behaviour.
 */
package com.kakao.rocket.ui.fragment

data class CouponBookEntity(
        val title: String,
        val typeString: String,
        val itemCount: Int,
        val link: String?,
        val extraInfo: String,
        val extraInfoPcLink: String,
        val onClickType: CouponClickType
)

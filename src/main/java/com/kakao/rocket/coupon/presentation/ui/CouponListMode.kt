/*
 * Normal builds plain coupon rows; both select modes build selectable rows.
 */
package com.kakao.rocket.coupon.presentation.ui

enum class CouponListMode {
    Normal,
    MultiSelect,
    SingleSelect
}

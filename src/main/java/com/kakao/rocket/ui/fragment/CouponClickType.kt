/*
 * Enumerates the three ways a coupon book entry can react when clicked.
 */
package com.kakao.rocket.ui.fragment

enum class CouponClickType {
    ALERT, NONE, LINK
}

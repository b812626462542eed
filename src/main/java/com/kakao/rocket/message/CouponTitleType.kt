/*
 * Two coupon title kinds: NONE versus NOT_NONE.
 */
package com.kakao.rocket.message

enum class CouponTitleType {
    NONE, NOT_NONE
}

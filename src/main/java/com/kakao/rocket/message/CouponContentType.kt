/*
 * Four coupon content kinds, one of them an UNKNOWN constant.
 */
package com.kakao.rocket.message

enum class CouponContentType {
    CHANNEL, LINK, TALK_STORE, UNKNOWN
}

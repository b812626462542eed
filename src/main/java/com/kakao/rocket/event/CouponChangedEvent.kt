/*
 * Event carrying a coupon, which may be null, and whether it was created, updated or deleted.
 */
package com.kakao.rocket.event

import com.kakao.rocket.model.Coupon

class CouponChangedEvent(val type: Type, val coupon: Coupon?) {
    enum class Type {
        Created, Update, Deleted
    }
}

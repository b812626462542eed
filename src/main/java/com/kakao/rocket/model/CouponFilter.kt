/*
 * Filter that narrows coupons by status, where a null status applies no narrowing.
 */
package com.kakao.rocket.model

import com.kakao.rocket.coupon.data.CouponStatus

data class CouponFilter(
    var status: CouponStatus? = null
) : Filter() {

    /**
     * Compares against a fresh default filter, so this is true only when status is non-null.
     */
    override fun isChanged(): Boolean {
        return this != CouponFilter()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CouponFilter) {
            return false
        }
        return status == other.status
    }

    override fun hashCode(): Int {
        return status?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CouponFilter(status=$status)"
    }
}

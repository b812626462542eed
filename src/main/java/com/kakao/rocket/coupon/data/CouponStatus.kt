/*
 * Coupon status values, each tied to a string resource for its label, with lookups by constant
 * name or ordinal and two checks that group statuses by name.
 */
package com.kakao.rocket.coupon.data

import com.kakao.rocket.R

enum class CouponStatus(
    var text: Int,
) {
    all(R.string.coupon_status_all),
    done(R.string.coupon_status_done),
    draft(R.string.coupon_status_draft),
    end(R.string.coupon_status_end),
    upload(R.string.coupon_status_upload),
    fail(R.string.coupon_status_fail),
    complete(R.string.coupon_status_complete),
    expired(R.string.coupon_status_expired),
    ;

    companion object {
        /**
         * Matches the exact lowercase constant name, so an unknown or differently cased name gives
         * null.
         */
        fun getStatus(name: String): CouponStatus? {
            return values().firstOrNull { it.name == name }
        }

        /**
         * Throws NoSuchElementException when index is outside the ordinals; index 0 gives all.
         */
        fun withIndex(index: Int) = values().first { it.ordinal == index }

        /**
         * Takes a name, not a constant, so draft, upload, fail and all return false.
         */
        fun isCreated(name: String): Boolean {
            return listOf(
                end.name,
                done.name,
                complete.name,
                expired.name,
            ).contains(name)
        }

        /**
         * done is both editable here and created in isCreated.
         */
        fun isEditable(name: String): Boolean {
            return listOf(
                done.name,
                draft.name,
            ).contains(name)
        }
    }
}

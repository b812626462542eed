/*
 * Lists the coupon image row kinds; getViewType maps an ordinal back to its kind.
 */
package com.kakao.rocket.coupon.presentation.ui

enum class CouponImageItemViewType {
    GROUP, ENTRY_IMAGE, CUSTOM_ENTRY_IMAGE, CUSTOM_WIN_IMAGE;

    companion object {
        /**
         * An ordinal outside 0..3 throws.
         */
        fun getViewType(ordinal: Int): CouponImageItemViewType = entries[ordinal]
    }
}

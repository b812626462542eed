/*
 * Classifies coupon image kinds into entry and win groups, and the two helpers split the five
 * constants between them with no overlap.
 */
package com.kakao.rocket.coupon.data

enum class CouponImageType {
    ENTRY_TEMPLATE,
    ENTRY_EDITED_TEMPLATE,
    ENTRY_MY,
    WIN_TEMPLATE,
    WIN_MY;

    companion object {
        /**
         * ENTRY_EDITED_TEMPLATE counts as an entry type along with the two other ENTRY constants.
         */
        fun isEntryType(type: CouponImageType): Boolean {
            return type == ENTRY_TEMPLATE || type == ENTRY_MY || type == ENTRY_EDITED_TEMPLATE
        }

        fun isWinType(type: CouponImageType): Boolean {
            return type == WIN_TEMPLATE || type == WIN_MY
        }
    }
}

/*
 * Wraps an Int of flag bits; the methods read and toggle bit 0b100 only.
 */
package com.kakao.rocket.ui.activity

inline class ToPublishTo(val value: Int) {
    fun hasDualPostOnKakaoMapStoreOption(): Boolean {
        return value and 0b100 == 0b100
    }

    fun setDualPostOnKakaoMapStoreOption(isChecked: Boolean): ToPublishTo {
        return if (isChecked) {
            ToPublishTo(value or 0b100)
        } else {
            // Clearing masks out only that bit; for example, 0b111 becomes 0b011.
            ToPublishTo(value and 0b100.inv())
        }
    }
}

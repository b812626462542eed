/*
 * Runs until the keyboard flow ends, so it needs a coroutine of its own.
 */
package com.kakao.rocket.coupon.presentation.ui

import android.view.View
import com.kakao.rocket.core.ime.keyboardFlow
import kotlinx.coroutines.flow.collectLatest

// Hides the bottom buttons while the keyboard is shown.
internal suspend fun CouponWriteActivity.observeKeyboard() {
    binding.llBottomBtns.keyboardFlow().collectLatest { state ->
        if (state.isVisible) {
            binding.llBottomBtns.visibility = View.GONE
        } else {
            with(binding) {
                llBottomBtns.visibility = View.VISIBLE
                // The divider shows only when the scroll view can still scroll down, meaning
                // content remains below the buttons.
                dividerBtn.visibility = if (couponWriteScrollView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
        }
    }
}

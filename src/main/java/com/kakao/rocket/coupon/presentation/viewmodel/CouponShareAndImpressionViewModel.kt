/*
 * Reads the coupon screen's store flag, visibility and share mode once, at construction, from
 * saved state, and falls back to defaults when a key is absent.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.coupon.presentation.ui.ShareMode
import com.kakao.rocket.coupon.presentation.ui.VisibilityService
import com.kakao.rocket.v4.BaseViewModel
import javax.inject.Inject

class CouponShareAndImpressionViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    val hasMyStore: Boolean = savedStateHandle["mystore"] ?: false
    /**
     * With as?, a stored value of another type yields the default instead of throwing
     * ClassCastException.
     */
    val visibilityService: VisibilityService =
        savedStateHandle.get<Any>("visibility_service") as? VisibilityService ?: VisibilityService.All
    val shareMode: ShareMode = savedStateHandle.get<Any>(StringKeySet.share) as? ShareMode ?: ShareMode.Allow
}

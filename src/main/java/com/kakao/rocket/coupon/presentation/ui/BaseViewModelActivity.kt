package com.kakao.rocket.coupon.presentation.ui

import com.kakao.rocket.v4.BaseViewModel

/**
 * Base of CouponShareAndImpressionActivity, typed by its view model. Injection comes from
 * Hilt_CouponShareAndImpressionActivity below it.
 */
abstract class BaseViewModelActivity<VM : BaseViewModel> : Hilt_CouponShareAndImpressionActivity() {
    abstract override val viewModel: VM
}

package com.kakao.rocket.coupon.presentation.ui

/**
 * Base of CouponPreviewActivity. Injection comes from Hilt_CouponPreviewActivity below it; the view
 * model the subclass gives as viewModel is observed by com.kakao.rocket.v4.BaseActivity.
 */
abstract class BaseNineActivity : Hilt_CouponPreviewActivity()

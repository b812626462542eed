package com.kakao.rocket.coupon.presentation.ui

/**
 * Base of CouponBridgeActivity. Injection comes from Hilt_CouponBridgeActivity below it; the view
 * model is observed by com.kakao.rocket.v4.BaseActivity.
 */
abstract class BaseAppCompatActivity : Hilt_CouponBridgeActivity()

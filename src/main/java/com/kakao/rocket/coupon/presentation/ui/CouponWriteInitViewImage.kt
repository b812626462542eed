package com.kakao.rocket.coupon.presentation.ui

/**
 * 쿠폰 쓰기 화면의 초기 이미지들을 설정
 */
internal suspend fun CouponWriteActivity.initViewImage() {
    viewModel.checkAndCreateImage()
}

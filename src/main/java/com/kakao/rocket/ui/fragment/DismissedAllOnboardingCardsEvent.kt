package com.kakao.rocket.ui.fragment

/**
 * 대시보드 온보딩 등록 카드를 더이상 볼 수 없게 된 상황
 */
data object DismissedAllOnboardingCardsEvent

package com.kakao.rocket.tracker

/**
 * The toggle click sends no state, unlike MyStoreReviewPickClickEvent, which records its value.
 */
data object MyStoreReviewKakaoMapReviewToggleClickEvent : Action(
    page = MyStoreReviewPage,
    actionName = "카카오맵_후기_노출_설정_토글_클릭",
)

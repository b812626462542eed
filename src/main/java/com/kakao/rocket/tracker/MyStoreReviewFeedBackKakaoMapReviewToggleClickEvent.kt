package com.kakao.rocket.tracker

/**
 * No eventCategory is passed, so the Action default applies.
 */
data object MyStoreReviewFeedBackKakaoMapReviewToggleClickEvent : Action(
    page = MyStoreReviewFeedBackPage,
    actionName = "카카오맵_후기_노출_설정_토글_클릭"
)

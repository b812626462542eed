package com.kakao.rocket.tracker

/**
 * Identical to SearchEvent23 apart from the actionType string value.
 */
data object SearchEvent22 : Action(
    section = GlobalSearchPage,
    actionType = "검색_채팅방탭_차단설정_완료",
    impressionIds = listOf("검색결과", "제스처_액션")
)

package com.kakao.rocket.tracker

/**
 * Same section and impression ids as SearchEvent22; only actionType differs.
 */
data object SearchEvent21 : Action(
    section = GlobalSearchPage,
    actionType = "검색_채팅방탭_읽음_클릭",
    impressionIds = listOf("검색결과", "제스처_액션")
)

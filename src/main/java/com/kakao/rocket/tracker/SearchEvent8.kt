package com.kakao.rocket.tracker

/**
 * Same impression ids as SearchEvent9; the two differ only by actionType.
 */
data object SearchEvent8 : Action(
    section = GlobalSearchPage,
    actionType = "검색_전체탭_채팅방_클릭",
    impressionIds = listOf("검색결과", "채팅방_검색결과")
)

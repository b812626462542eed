package com.kakao.rocket.tracker

/**
 * Drafts type filter tap; only the action name differs from PostListPublishedFilterClickEvent.
 */
data object PostListDraftFilterClickEvent : Action(
    PostListPage,
    "임시저장_유형필터_클릭",
    listOf("필터_바")
)

package com.kakao.rocket.tracker

data class SearchNoResultEvent(
    val keywordLength: Int,
    val activeTab: String,
) : Action(
    section = GlobalSearchPage,
    actionType = "검색결과_없음_노출",
    props = mapOf(
        "keyword_length_bucket" to when {
            /**
             * Buckets by length: 4 gives 3-5, and 0 or negative gives 1-2.
             */
            keywordLength <= 2 -> "1-2"
            keywordLength <= 5 -> "3-5"
            else -> "6+"
        },
        "active_tab" to activeTab
    )
)

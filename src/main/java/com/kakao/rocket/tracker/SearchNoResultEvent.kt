/*
 * Builds an analytics action for a global search with no results, recording the active tab and a
 * coarse keyword length bucket.
 */
package com.kakao.rocket.tracker

data class SearchNoResultEvent(
    val keywordLength: Int,
    val activeTab: String,
) : Action(
    page = GlobalSearchPage,
    actionName = "검색결과_없음_노출",
    customProps = mapOf(
        "keyword_length_bucket" to when {
            /**
             * Branches run in order, so zero or negative lengths also fall into 1-2, and length 4
             * gives 3-5.
             */
            keywordLength <= 2 -> "1-2"
            keywordLength <= 5 -> "3-5"
            else -> "6+"
        },
        "active_tab" to activeTab
    )
)

package com.kakao.rocket.tracker

/**
 * Same tag list as SearchCommon2 to 4; only the tab segment varies.
 */
data object SearchCommon5 : Action(SearchCommonPage, "검색_메시지탭_클릭", listOf("서브탭"))

package com.kakao.rocket.tracker

/**
 * Tab clicks are logged on SearchCommonPage rather than the page of each tab.
 */
data object SearchCommonAllTabClickEvent : Action(SearchCommonPage, "검색_전체탭_클릭", listOf("서브탭"))

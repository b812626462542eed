package com.kakao.rocket.tracker

/**
 * Shares actionLog with SearchEvent13; only the actionId tells the two apart.
 */
data object SearchEvent12 : Action(
  page = GlobalSearchPage,
  actionId = "검색_전체탭_메시지_클릭",
  actionLog = listOf("검색결과", "메시지_검색결과"),
)

package com.kakao.rocket.tracker

/**
 * Shares actionLog with SearchAllTabMessageMoreClickEvent; only the actionId tells the two apart.
 */
data object SearchAllTabMessageClickEvent : Action(
  page = GlobalSearchPage,
  actionName = "검색_전체탭_메시지_클릭",
  clickLayers = listOf("검색결과", "메시지_검색결과"),
)

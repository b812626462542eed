package com.kakao.rocket.tracker

/**
 * Shares actionLog with SearchAllTabMessageClickEvent; this actionId marks the "더보기" click.
 */
data object SearchAllTabMessageMoreClickEvent : Action(
  page = GlobalSearchPage,
  actionName = "검색_전체탭_메시지_더보기_클릭",
  clickLayers = listOf("검색결과", "메시지_검색결과"),
)

package com.kakao.rocket.tracker

/**
 * Shares actionLog with SearchAllTabChatLogClickEvent; this actionId marks the "더보기" click.
 */
data object SearchAllTabChatLogMoreClickEvent : Action(
  page = GlobalSearchPage,
  actionName = "검색_전체탭_채팅내용_더보기_클릭",
  clickLayers = listOf("검색결과", "채팅내용_검색결과"),
)

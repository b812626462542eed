package com.kakao.rocket.tracker

/**
 * Shares actionLog with SearchAllTabChatLogMoreClickEvent; only the actionId tells the two apart.
 */
data object SearchAllTabChatLogClickEvent : Action(
  page = GlobalSearchPage,
  actionName = "검색_전체탭_채팅내용_클릭",
  clickLayers = listOf("검색결과", "채팅내용_검색결과"),
)

package com.kakao.rocket.tracker

/**
 * Same actionId as SearchChatRoomImportantFilterClickEvent; the actionLog differs and no meta is sent.
 */
data object SearchChatRoomTabImportantFilterClickEvent : Action(
  page = GlobalSearchPage,
  actionName = "검색_채팅방탭_중요필터_클릭",
  clickLayers = listOf("검색결과", "채팅방_검색결과"),
)

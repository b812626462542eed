package com.kakao.rocket.tracker

/**
 * Shares actionLog with SearchChatRoomTabImportantFilterClickEvent; only the actionId tells them apart.
 */
data object SearchChatRoomTabFilterSettingClickEvent : Action(
  page = GlobalSearchPage,
  actionName = "검색_채팅방탭_필터설정_클릭",
  clickLayers = listOf("검색결과", "채팅방_검색결과"),
)

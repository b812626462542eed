package com.kakao.rocket.tracker

/**
 * A data object, so every chat-room result click reports exactly the same fields.
 */
data object SearchChatRoom3 : Action(
  page = GlobalSearchPage,
  actionId = "검색_채팅방탭_채팅방_클릭",
  actionLog = listOf("검색결과"),
)

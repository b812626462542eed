package com.kakao.rocket.tracker

/**
 * A single shared instance: every chat-content result click logs identical, parameterless fields.
 */
data object SearchChatLogResultClickEvent : Action(
  page = GlobalSearchPage,
  actionName = "검색_채팅내용탭_채팅내용_클릭",
  clickLayers = listOf("검색결과"),
)

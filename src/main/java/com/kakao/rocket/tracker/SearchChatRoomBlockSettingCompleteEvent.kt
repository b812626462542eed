package com.kakao.rocket.tracker

/**
 * true logs "차단" and false logs "차단해제", under the gesture-action log list.
 */
data class SearchChatRoomBlockSettingCompleteEvent(val isBlock: Boolean) : Action(
  page = GlobalSearchPage,
  actionName = "검색_채팅방탭_차단설정_완료",
  clickLayers = listOf("검색결과", "제스처_액션"),
  customProps = mapOf(
    "차단설정" to if (isBlock) "차단" else "차단해제",
  ),
)

package com.kakao.rocket.tracker

/**
 * true logs "중요" and false logs "중요해제", under the gesture-action log list.
 */
data class SearchChatRoomImportantMarkClickEvent(val isImportant: Boolean) : Action(
  page = GlobalSearchPage,
  actionName = "검색_채팅방탭_중요표시_클릭",
  clickLayers = listOf("검색결과", "제스처_액션"),
  customProps = mapOf(
    "중요설정" to if (isImportant) "중요" else "중요해제",
  ),
)

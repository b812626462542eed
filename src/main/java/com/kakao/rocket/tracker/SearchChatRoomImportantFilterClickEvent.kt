package com.kakao.rocket.tracker

/**
 * The meta value is the opposite of isImportant: true logs "off", false logs "on".
 */
data class SearchChatRoomImportantFilterClickEvent(val isImportant: Boolean) : Action(
  page = GlobalSearchPage,
  actionName = "검색_채팅방탭_중요필터_클릭",
  clickLayers = listOf("필터"),
  customProps = mapOf(
    "중요필터" to if (isImportant) "off" else "on",
  ),
) {
}

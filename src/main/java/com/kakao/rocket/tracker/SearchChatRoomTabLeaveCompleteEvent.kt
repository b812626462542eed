package com.kakao.rocket.tracker

/**
 * As a data object, one shared instance serves every logged occurrence.
 */
data object SearchChatRoomTabLeaveCompleteEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_채팅방탭_나가기_완료",
    clickLayers = listOf("검색결과", "제스처_액션")
)

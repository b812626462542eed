package com.kakao.rocket.tracker

/**
 * The etc value is copied to a String at construction, so later edits to consult don't change it.
 */
data class ChatRoomListChatOperationStatusClickEvent(
    val consult: CharSequence,
) : Action(
    page = ChatRoomListPage,
    actionName = "채팅_운영_상태_클릭",
    clickLayers = listOf("헤더"),
    customProps = mapOf("채팅 운영 상태" to consult.toString()),
)

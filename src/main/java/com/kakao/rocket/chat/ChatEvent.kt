/*
 * Pairs a chat room with the action done on it.
 */
package com.kakao.rocket.chat

class ChatEvent(
    val chatRoom: ChatRoom,
    var actionType: ActionType
) {
    /**
     * Starts holding only chatRoom; the list is mutable.
     */
    @JvmField
    val data: MutableList<ChatRoom> = arrayListOf(chatRoom)

    enum class ActionType {
        CheckStar,
        UncheckStar,
        Read,
        Done,
        Exit,
        Block,
        Unblock,
        SetAssignee,
        AddToFriendGroup,
        Error
    }
}

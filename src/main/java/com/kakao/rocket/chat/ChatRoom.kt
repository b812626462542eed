package com.kakao.rocket.chat

/**
 * True when talkUser or deactivatedAt is null; a deactivatedAt of 0 gives false.
 */
val ChatRoom.hasDeactivatedTalkUser: Boolean
    get() = talkUser?.deactivatedAt?.let { it > 0 } ?: true

/**
 * Only assignee, labels and done state are compared; other differences return false.
 */
fun ChatRoom.needExtraInfo(other: ChatRoom): Boolean {
    return assigneeId != other.assigneeId
            || chatLabelIds != other.chatLabelIds
            || isDone != other.isDone
}

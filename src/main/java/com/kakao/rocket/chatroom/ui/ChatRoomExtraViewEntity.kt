/*
 * Holds a chat room's extra display fields and builds the label texts.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.v3.domain.model.ChatRoomLabel

data class ChatRoomExtraViewEntity(
    val assignedManagerName: String,
    val labelList: List<ChatRoomLabel>,
    val isDone: Boolean,
    val isBlocked: Boolean,
    val isStarred: Boolean,
    val isFriend: Boolean,
) {
    fun getLabelCount(): String {
        // With zero or one label no count is shown; with three labels the count string is
        // formatted with 2, the labels beyond the one named.
        return if (labelList.size < 2) {
            ""
        } else {
            val labelCountText = R.string.chat_room_label_with_count
            getString(labelCountText, labelList.size - 1).format()
        }
    }

    fun getLabelString(): String {
        // Shows the last label's name, and falls back to the no-labels string when the list is
        // empty.
        return labelList.lastOrNull()?.name ?: getString(R.string.chat_room_no_labels)
    }
}

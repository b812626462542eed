/*
 * Holds the room fields and the prepared assignee and label texts that ChatRoomActivity hands to
 * layout.updateViews.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.chat.Author

data class ChatRoomExtraViewEntity(
    val name: String,
    val memo: String?,
    val isStarred: Boolean,
    val isBlocked: Boolean,
    val isDone: Boolean,
    val talkUser: Author?,
    val assigneeString: String,
    val labelString: String,
    val labelCountString : String
)

/*
 * Click events raised on chat log items, where only photo, multi-photo and video events carry a
 * real chat log id.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.bubble.plusleverage.model.component.PlusLink

sealed class ChatLogClickEvent(val chatLogId: Long) {
    /**
     * Position-based, link and plus-link events pass 0 as chatLogId, so handlers for them should
     * read position or the link and not the id.
     */
    class ResendClickEvent(val position: Int) : ChatLogClickEvent(0)
    class ResendViewClickEvent(val position: Int) : ChatLogClickEvent(0)
    class LongClickEvent(val position: Int) : ChatLogClickEvent(0)
    class PhotoClickEvent(chatLogId: Long) : ChatLogClickEvent(chatLogId)
    /**
     * multiPhotoPosition picks one image within a multi-photo log given by chatLogId.
     */
    class MultiPhotoClickEvent(
        chatLogId: Long,
        val multiPhotoPosition: Int
    ) : ChatLogClickEvent(chatLogId)
    class VideoClickEvent(chatLogId: Long) : ChatLogClickEvent(chatLogId)
    class ButtonClickEvent(val link: Link) : ChatLogClickEvent(0)
    class PlusButtonClickEvent(val plusLink: PlusLink) : ChatLogClickEvent(0)
}

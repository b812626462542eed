/*
 * Closed set of click events from chat log items, each carrying a chat log id. Photo, multi-photo
 * and video clicks pass the real id, while button, long-click and resend events pass 0 and carry a
 * link or a list position instead.
 */
package com.kakao.rocket.chat

import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.bubble.plusleverage.model.component.PlusLink

sealed class ChatLogClickEvent(val chatLogId: Long) {
    class PhotoClickEvent(chatLogId: Long) : ChatLogClickEvent(chatLogId)

    class MultiPhotoClickEvent(chatLogId: Long, val multiPhotoPosition: Int) : ChatLogClickEvent(chatLogId)

    class VideoClickEvent(chatLogId: Long) : ChatLogClickEvent(chatLogId)

    class ButtonClickEvent(val link: Link) : ChatLogClickEvent(0L)

    class PlusButtonClickEvent(val plusLink: PlusLink) : ChatLogClickEvent(0L)

    class LongClickEvent(val position: Int) : ChatLogClickEvent(0L)

    class ResendViewClickEvent(val position: Int) : ChatLogClickEvent(0L)

    class ResendClickEvent(val position: Int) : ChatLogClickEvent(0L)
}

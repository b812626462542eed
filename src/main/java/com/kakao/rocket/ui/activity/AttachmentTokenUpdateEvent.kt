/*
 * Chat log update event that pairs a sending chat log id with a token string.
 */
package com.kakao.rocket.ui.activity

class AttachmentTokenUpdateEvent(sendingChatLogId: Long, val token: String) :
    ChatLogUpdateEvent(sendingChatLogId)

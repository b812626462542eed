/*
 * Chat log update event that carries only the chat log id.
 */
package com.kakao.rocket.ui.activity

class AttachmentUpdateEvent(chatLogId: Long) : ChatLogUpdateEvent(chatLogId)

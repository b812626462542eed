/*
 * Event that marks a chat log, by its id, as having an expired attachment.
 */
package com.kakao.rocket.ui.activity

class AttachmentExpiredEvent(chatLogId: Long) : ChatLogUpdateEvent(chatLogId)

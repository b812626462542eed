/*
 * Event naming the expired photo's position within a multi-photo chat log.
 */
package com.kakao.rocket.ui.activity

class MultiPhotoAttachmentExpiredEvent(chatLogId: Long, val position: Int) : ChatLogUpdateEvent(chatLogId)

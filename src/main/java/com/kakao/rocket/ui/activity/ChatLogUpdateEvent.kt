/*
 * Sealed base type for events that carry a chat log id.
 */
package com.kakao.rocket.ui.activity

sealed class ChatLogUpdateEvent constructor (val chatLogId: Long)

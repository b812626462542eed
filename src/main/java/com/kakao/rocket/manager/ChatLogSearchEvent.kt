/*
 * Event holding an optional target chat log id and a searchAll flag, false by default.
 */
package com.kakao.rocket.manager

class ChatLogSearchEvent(val targetChatLogId: Long?, val searchAll: Boolean = false)

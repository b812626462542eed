/*
 * Carries the keyword, index and count that SearchChatLogUseCase packs for one searchChatLogs
 * call.
 */
package com.kakao.rocket.search.data

data class ChatLogSearchParamDTO(
    val keyword: String,
    val index: Int,
    val count: Int,
)

/*
 * Fetches logs on both sides of a target on the IO dispatcher, sets hasPrev and hasNext from each
 * result, and passes the merged list, previous logs first, to chatLogsState; a null id does
 * nothing and succeeds.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chatroom.core.ChatLogList
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Loads the chat logs before and after the target in parallel; a lost chat log stands in when both are empty.
suspend fun NewChatRoomViewModel.loadTargetChatLogs(targetChatLogId: Long?) = if (targetChatLogId != null) coroutineScope {
    val chatLogList = ChatLogList()
    val deferredPrev = async(Dispatchers.IO) { loadTargetChatLogsPreviousDeferred(targetChatLogId) }
    val deferredNext = async(Dispatchers.IO) { loadTargetChatLogsNextDeferred(targetChatLogId) }

    // Both loads are awaited before either is examined, so a failed previous load still waits for
    // the next one.
    val previous = deferredPrev.await()
    val next = deferredNext.await()
    val prevResult = previous.handleError()
    val nextResult = next.handleError()

    if (prevResult.isSuccess) {
        val data = (prevResult as Result.Success).data
        chatLogList.addAll(data)
        hasPrev = data.hasMore()
    } else {
        hasPrev = false
        // Returning here leaves hasNext untouched and drops the next result.
        return@coroutineScope Result.Fail((prevResult as Result.Fail).error)
    }

    if (nextResult.isSuccess) {
        val data = (nextResult as Result.Success).data
        chatLogList.addAll(data)
        hasNext = data.hasMore()
    } else {
        hasNext = false
        return@coroutineScope Result.Fail((nextResult as Result.Fail).error)
    }

    if (chatLogList.isNotEmpty()) {
        // Only a non-empty list reaches sendMarkIfNeed, with its first log's id.
        sendMarkIfNeed(chatLogList.first().id, false)
    } else {
        chatLogList.add(ChatLog.createLostChatLog(chatRoomHolder.getChatRoom().id))
    }

    // A failure on either side returns before this point, so chatLogsState receives only lists
    // where both loads succeeded.
    chatLogsState.addAllForSearch(chatLogList, targetChatLogId)

    Result.Success(Unit)
} else Result.Success(Unit)

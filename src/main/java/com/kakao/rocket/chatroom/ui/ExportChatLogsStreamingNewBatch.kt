/*
 * Writes one fetched batch of chat logs, in id order, to the output stream, then stores the
 * returned calendar and the next start id for the following batch.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import java.io.OutputStream
import java.util.Calendar
import kotlin.jvm.internal.Ref

private suspend fun NewChatRoomBackupViewModel.exportChatLogsNewBatch(
    list: List<ChatLog>,
    lastCalendar: Ref.ObjectRef<Calendar?>,
    outputStream: OutputStream,
    hasNext: Ref.BooleanRef
) {
    // An empty batch means there are no more chat logs to export.
    if (list.isEmpty()) {
        hasNext.element = false
        return
    }

    val sortedList = list.sortedBy { it.id }
    val newLastCalendar = writeChatLogsBatch(
        outputStream = outputStream,
        sortedList = sortedList,
        prevSenderCalendar = lastCalendar.element
    )
    lastCalendar.element = newLastCalendar
    // The resume point goes one past the highest written id, so a batch ending at id 41 sets it to
    // 42.
    sinceChatLogId = sortedList.last().id + 1
}

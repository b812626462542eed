/*
 * Writes one fetched batch of chat logs, in id order, through the shared writer, then stores the
 * returned calendar and the next start id for the following batch.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import java.io.BufferedWriter
import java.util.Calendar
import kotlin.jvm.internal.Ref

private suspend fun NewChatRoomBackupViewModel.exportChatLogsBatch(
    list: List<ChatLog>,
    lastCalendar: Ref.ObjectRef<Calendar?>,
    writer: Ref.ObjectRef<BufferedWriter>,
    hasNext: Ref.BooleanRef
) {
    // An empty batch means there are no more chat logs to export.
    if (list.isEmpty()) {
        hasNext.element = false
        return
    }

    // Sorting by id makes the last element the highest id, which sets the resume point below.
    val sortedList = list.sortedBy { it.id }
    val newLastCalendar = writeChatLogsBatch(
        writer = writer.element,
        sortedList = sortedList,
        prevSenderCalendar = lastCalendar.element
    )
    lastCalendar.element = newLastCalendar
    sinceChatLogId = sortedList.last().id + 1
}

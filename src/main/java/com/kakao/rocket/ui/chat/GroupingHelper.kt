/*
 * Decides whether a chat log begins or ends a visual group by comparing it with one neighbouring
 * log. isFirstItem and isLastItem both go through hasDiffMin. It reports a break for a missing
 * neighbour, a custom-type, Feed or deleted neighbour, a different sender, a later calendar day,
 * or a different clock minute.
 */
package com.kakao.rocket.ui.chat

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.core.common.util.DateUtil

object GroupingHelper {
    enum class ChatLogGroupingType {
        First, Last, Normal
    }

    fun isFirstItem(item: ChatLog, prevItem: ChatLog?): Boolean = hasDiffMin(item, prevItem)

    fun isLastItem(item: ChatLog, nextItem: ChatLog?): Boolean = hasDiffMin(item, nextItem)

    private fun hasDiffMin(item: ChatLog, prevItem: ChatLog?): Boolean {
        if (prevItem == null) {
            return true
        }
        if (ChatMessageType.isCustomType(prevItem.chatMessageType)) {
            return true
        }
        if (prevItem.userId != item.userId) {
            return true
        }
        if (prevItem.chatMessageType == ChatMessageType.Feed) {
            return true
        }
        if (prevItem.isDeleted) {
            return true
        }
        val itemSendAt = item.sendAt
        val prevItemSendAt = prevItem.sendAt
        // True only when the item's day is after the neighbour's; when the neighbour is the later
        // one, as in isLastItem, the minute check below still reports the break.
        if (isDiffDay(itemSendAt, prevItemSendAt)) {
            return true
        }
        // Counts minute boundaries, not elapsed time: sends at 719 s and 720 s give 12 - 11 = 1, a
        // break, while 660 s and 719 s give 11 - 11 = 0.
        return diffMin(itemSendAt / 1000, prevItemSendAt / 1000) >= 1
    }

    private fun diffMin(sec1: Long, sec2: Long): Long {
        val min: Long
        val max: Long
        if (sec1 >= sec2) {
            min = sec2
            max = sec1
        } else {
            min = sec1
            max = sec2
        }
        return max / 60 - min / 60
    }

    private fun isDiffDay(millisec1: Long, millisec2: Long): Boolean {
        val lastCal = DateUtil.getDayOfTimeInMillis(millisec2)
        val curCal = DateUtil.getDayOfTimeInMillis(millisec1)
        return curCal.compareTo(lastCal) > 0
    }

    private fun isLost(chatLog: ChatLog, prevChatLog: ChatLog): Boolean {
        return chatLog !is SendingChatLog && prevChatLog !is SendingChatLog && chatLog.prevId != prevChatLog.id
    }
}

/*
 * Keeps the chat logs of one chat room, ordered newest first, and inserts one TimeLine entry per
 * calendar day before that day's earliest sent message. Three structures must stay in step: mapNew
 * holds every entry including TimeLine ones, map indexes real logs by id, and timeLineMap maps a
 * day's start to the id its TimeLine entry carries. memFeedSize counts entries in mapNew whose
 * type is negative. add and remove update all of them under the instance lock.
 */
package com.kakao.rocket.chat

import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import java.util.HashMap
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger

class ChatLogList() : MutableCollection<ChatLog> {
    /**
     * Holds only logs passed to add, never generated TimeLine entries, so getById and
     * containsByChatLogId cannot find TimeLine entries.
     */
    private val map: MutableMap<Long, ChatLog> = TreeMap()

    override fun contains(element: ChatLog): Boolean {
        // Linear scan of mapNew values using ChatLog equality, not a key lookup.
        return mapNew.containsValue(element)
    }

    operator fun plus(others: Collection<ChatLog>): ChatLogList {
        // The copy constructor re-adds every entry of mapNew, TimeLine entries included, so the
        // receiver is left unchanged.
        val chatLogList = ChatLogList(this)
        chatLogList.addAll(others)
        return chatLogList
    }

    private var firstChatLogId: Long = -1

    private var lastChatLogId: Long = -1

    private var lastChatLogType: ChatMessageType = ChatMessageType.UNDEFINED

    override fun add(element: ChatLog): Boolean {
        var isAdded = false
        synchronized(this) {
            // The first key of the id-ordered map is the smallest id, so a log from another room
            // than that entry's is rejected.
            if (map.isNotEmpty() && map[map.keys.first()]?.chatRoomId != element.chatRoomId) {
                return false
            }

            val chatLogId = element.id
            // A log with no status counts as sent.
            val isLogSent = element.status?.let { it == ChatLog.Status.SENT } ?: true

            // On an empty list the bounds restart at this id; lastChatLogId is -1 so the next
            // check always adopts it as last too.
            if (mapNew.isEmpty()) {
                firstChatLogId = chatLogId
                lastChatLogId = -1
            }
            val key = Key(chatLogId, element.chatMessageType)
            if (!mapNew.containsKey(key)) {
                // Start of the local day of sendAt, used as the key for that day's TimeLine.
                val keyTimeLine = getDayOfTimeInSeconds(element.sendAt).timeInMillis
                if (lastChatLogId < chatLogId) {
                    lastChatLogId = chatLogId
                    lastChatLogType = element.chatMessageType
                } else if (firstChatLogId > chatLogId) {
                    firstChatLogId = chatLogId
                }
                var timeLineChatLogId = timeLineMap[keyTimeLine] ?: 0
                // If the day's TimeLine carries a larger id than this log, it is dropped so a new
                // one can be keyed to this earlier log; for example, a TimeLine at id 50 is
                // replaced by one at id 40.
                if (timeLineChatLogId > 0) {
                    if (timeLineChatLogId > chatLogId) {
                        // remove preview TimeLine key if exists because it's future
                        mapNew.remove(Key(timeLineChatLogId, ChatMessageType.TimeLine))
                        memFeedSize.decrementAndGet()
                        timeLineMap.remove(keyTimeLine)
                    }
                }

                // Unsent logs and hidden companion feeds never create a TimeLine, and a day key of
                // 0 or less is skipped.
                if (!timeLineMap.containsKey(keyTimeLine)
                        && keyTimeLine > 0
                        && isLogSent && !element.isHiddenCompanionFeed) {
                    timeLineChatLogId = chatLogId
                    val timeLineChatLog = ChatLog.newInstance(
                            chatLogId, ChatMessageType.TimeLine, element.sendAt)
                    mapNew[Key(timeLineChatLogId, ChatMessageType.TimeLine)] = timeLineChatLog
                    timeLineMap[keyTimeLine] = timeLineChatLogId
                }

                val old = mapNew.put(key, element)
                isAdded = old == null
                map[element.id] = element
            } else if (element is SendingChatLog) {
                isAdded = true
            }
        }
        return isAdded
    }

    override fun remove(element: ChatLog): Boolean {
        synchronized(this) {
            // The decrement below happens only if the removed value has a negative type, mirroring
            // the increment in mapNew.put.
            if (mapNew.containsValue(element) || mapNew.containsKey(Key(element.id, element.chatMessageType))) {
                if (mapNew.remove(Key(element.id, element.chatMessageType))?.let { it.type < 0 } == true) {
                    memFeedSize.decrementAndGet()
                }
                map.remove(element.id)
            }

            if (element.type > 0) {
                // When every remaining entry has a negative type, all state is reset.
                if (memFeedSize.get() == mapNew.size) {
                    // only feed entries are left
                    map.clear()
                    mapNew.clear()
                    timeLineMap.clear()
                    memFeedSize.getAndSet(0)
                } else {
                    val keyTimeLine = getDayOfTimeInSeconds(element.sendAt).timeInMillis
                    // Removing the last non-TimeLine log of a day also removes that day's TimeLine
                    // and its timeLineMap entry.
                    if (!hasAnyChatLogOfDay(keyTimeLine)) {
                        val timeLineKey = timeLineMap[keyTimeLine]
                        if (timeLineKey != null) {
                            val timeLine = Key(timeLineKey, ChatMessageType.TimeLine)
                            if (mapNew.containsKey(timeLine)) {
                                mapNew.remove(timeLine)
                                timeLineMap.remove(keyTimeLine)
                                memFeedSize.decrementAndGet()
                            }
                        }
                    }
                }
            }
            // Returns true even when the element was not present.
            return true
        }
    }

    operator fun plus(other: ChatLog): ChatLogList {
        val chatLogList = ChatLogList(this)
        chatLogList.add(other)
        return chatLogList
    }

    override fun clear() {
        map.clear()
        mapNew.clear()
        timeLineMap.clear()
        memFeedSize.getAndSet(0)
    }

    override fun containsAll(elements: Collection<ChatLog>): Boolean {
        for (chatLog in elements) {
            if (!mapNew.containsValue(chatLog)) {
                return false
            }
        }
        return true
    }

    fun containsByChatLogId(chatLogId: Long): Boolean {
        return map.containsKey(chatLogId)
    }

    fun getById(chatLogId: Long): ChatLog? {
        return map[chatLogId]
    }

    /**
     * Orders by chatLogId descending; for equal ids a higher messageType.order comes first. Equal
     * keys compare as 0.
     */
    private val mapNew = object : TreeMap<Key, ChatLog>(Comparator<Key> { o1, o2 ->
        if (o1 == o2) {
            0
        } else if (o1?.chatLogId == o2?.chatLogId) {
            if ((o1?.messageType?.order ?: 0) > (o2?.messageType?.order ?: 0)) {
                -1
            } else {
                1
            }
        } else if ((o1?.chatLogId ?: 0) > (o2?.chatLogId ?: 0)) {
            -1
        } else {
            1
        }

    }) {

        override fun put(key: Key, value: ChatLog): ChatLog? {
            val old = super.put(key, value)
            // Counts only newly inserted entries with a negative type; replacing an existing key
            // leaves the count unchanged.
            if (old == null && value.type < 0) {
                memFeedSize.incrementAndGet()
            }
            return old
        }
    }

    private val memFeedSize = AtomicInteger(0)
    private val timeLineMap = HashMap<Long, Long>()

    constructor(chatLogList: Collection<ChatLog>) : this() {
        addAll(chatLogList)
    }

    /**
     * Uses the argument directly as epoch milliseconds and zeroes the time of day in the default
     * time zone.
     */
    fun getDayOfTimeInSeconds(seconds: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = seconds
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    override val size: Int
        get() = mapNew.size

    override fun isEmpty(): Boolean {
        return mapNew.isEmpty()
    }

    override fun iterator(): MutableIterator<ChatLog> {
        // Iterates over a snapshot, so removing through this iterator does not change the list.
        return ArrayList<ChatLog>(mapNew.values).iterator()
    }

    operator fun minus(other: ChatLog): ChatLogList {
        val chatLogList = ChatLogList(this)
        chatLogList.remove(other)
        return chatLogList
    }

    override fun addAll(elements: Collection<ChatLog>): Boolean {
        var added = false
        for (chatLog in elements) {
            if (add(chatLog)) {
                added = true
            }
        }
        return added
    }

    override fun removeAll(elements: Collection<ChatLog>): Boolean {
        var removed = false
        for (chatLog in elements) {
            if (remove(chatLog)) {
                removed = true
            }
        }
        return removed
    }

    override fun retainAll(elements: Collection<ChatLog>): Boolean {
        // Walks a snapshot so that calls to remove cannot disturb the iteration; TimeLine entries
        // not in elements are removed too.
        val itr = ArrayList<ChatLog>(mapNew.values).iterator()
        var bRemove = false
        var removed = false

        while (itr.hasNext()) {
            val item = itr.next()
            if (!elements.contains(item)) {
                bRemove = true
            }

            if (bRemove) {
                if (remove(item)) {
                    removed = true
                }

                bRemove = false
            }
        }
        return removed
    }

    private class Key(val chatLogId: Long, val messageType: ChatMessageType) {

        /**
         * Caches the hash; 0 means not yet computed, so a hash that really is 0 gets recomputed on
         * each call.
         */
        var hashCode = 0

        override fun equals(other: Any?): Boolean {
            return if (other is Key) {
                other.chatLogId == chatLogId && other.messageType == messageType
            } else false
        }

        override fun hashCode(): Int {
            if (hashCode == 0) {
                var result = 17
                // Folds the 64-bit id into 32 bits, the same way Long.hashCode does.
                result = 31 * result + (chatLogId xor chatLogId.ushr(32)).toInt()
                result = 31 * result + messageType.id
                hashCode = result
            }
            return hashCode
        }
    }

    private fun hasAnyChatLogOfDay(startTimeOfDay: Long): Boolean {
        // Checks the half-open range from the day's start up to one day later, skipping TimeLine
        // entries; this is a full scan of mapNew.
        val endtimeOfDay = startTimeOfDay + android.text.format.DateUtils.DAY_IN_MILLIS
        for (item in mapNew.values) {
            if (item.chatMessageType == ChatMessageType.TimeLine) {
                continue
            }
            if (startTimeOfDay <= item.sendAt && item.sendAt < endtimeOfDay) {
                return true
            }
        }
        return false
    }
}

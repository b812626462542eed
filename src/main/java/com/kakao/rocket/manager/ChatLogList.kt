/*
 * Keeps the chat logs of one chat room ordered by id in a sorted map, with a second map from id to
 * log for direct lookup. Whenever a sent log is added, it also inserts a synthetic TimeLine entry
 * for that log's calendar day, anchored at the lowest id seen for the day. timeLineMap links each
 * local-midnight value to its anchor id. memFeedSize counts entries whose type is negative, so
 * remove can tell when only such entries are left. add and remove lock on the list itself, but the
 * other members do not.
 */
package com.kakao.rocket.manager

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.FeedType
import com.kakao.rocket.chat.SendingChatLog
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import java.util.HashMap
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger

class ChatLogList<T : ChatLog> : MutableCollection<T> {
    /**
     * Indexes the same logs by id alone, with no TimeLine entries, for containsByChatLogId and
     * getById.
     */
    private val map: MutableMap<Long, T> = TreeMap<Long, T>()

    private var firstChatLogId = -1L
    private var lastChatLogId = -1L
    private var lastChatLogType = ChatMessageType.UNDEFINED
    /**
     * Maps a day's local-midnight millis to the id whose TimeLine entry marks that day.
     */
    private val timeLineMap: HashMap<Long, Long> = HashMap()
    /**
     * Incremented by the put override and decremented wherever a negative-type entry is removed,
     * so it tracks how many mapNew entries have a negative type.
     */
    private val memFeedSize = AtomicInteger(0)
    private val mapNew: TreeMap<Key, T>

    init {
        // Orders by chat log id, then by message type order for equal ids
        mapNew = object : TreeMap<Key, T>(Comparator<Key> { lhs, rhs ->
            if (lhs == rhs) {
                return@Comparator 0
            }
            if (lhs?.chatLogId == rhs?.chatLogId) {
                val l = if (lhs != null) lhs.messageType.order else 0
                val r = if (rhs != null) rhs.messageType.order else 0
                if (l > r) 1 else -1
            } else if ((if (lhs != null) lhs.chatLogId else 0L) > (if (rhs != null) rhs.chatLogId else 0L)) 1 else -1
        }) {
            // TreeMap's set operator routes through put, so TimeLine inserts in add are counted
            // here as well.
            override fun put(key: Key, value: T): T? {
                val i = super.put(key, value)
                if (i == null && value.type < 0) {
                    memFeedSize.incrementAndGet()
                }
                return i
            }
        }
    }

    override fun contains(element: T): Boolean {
        return mapNew.containsValue(element)
    }

    override fun remove(element: T): Boolean {

        // Removes the element's own entry first, so the day check below no longer sees it.
        synchronized(this, {
            if (mapNew.containsValue(element) || mapNew.containsKey(Key(element.id, element.chatMessageType))) {
                if (mapNew.remove(Key(element.id, element.chatMessageType))?.let { it.type < 0 } == true) {
                    memFeedSize.decrementAndGet()
                }
                map.remove(element.id)
            }

            if (element.type > 0) {
                // If every remaining entry has a negative type, no real log is left, and all maps
                // and the counter are reset together.
                if (memFeedSize.get() == mapNew.size) {
                    map.clear()
                    mapNew.clear()
                    timeLineMap.clear()
                    memFeedSize.getAndSet(0)
                } else {
                    // Drops the day's TimeLine entry only when no other non-TimeLine log in mapNew
                    // falls on the same day.
                    val dayTime = getDayOfTimeInSeconds(element.sendAt).timeInMillis
                    if (!hasAnyChatLogOfDay(dayTime)) {
                        val timeLineChatLogId = timeLineMap.get(dayTime)

                        if (timeLineChatLogId != null) {
                            val timeLineKey = Key(timeLineChatLogId, ChatMessageType.TimeLine)
                            if (mapNew.containsKey(timeLineKey)) {
                                mapNew.remove(timeLineKey)
                                timeLineMap.remove(dayTime)
                                memFeedSize.decrementAndGet()
                            }
                        }
                    }
                }
            }
        })

        // Returns true whether or not anything was removed.
        return true
    }

    fun toArray(): Array<Any?> {
        return mapNew.values.toTypedArray<Any?>()
    }

    /**
     * The argument is assigned directly as milliseconds, and the result is truncated to local
     * midnight in the default time zone.
     */
    fun getDayOfTimeInSeconds(seconds: Long): Calendar {
        with(Calendar.getInstance()) {
            timeInMillis = seconds
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            return this
        }
    }

    override fun add(element: T): Boolean {
        return synchronized(this) {
            // Rejects any log from a chat room other than that of the first entry in map.
            if (!map.isEmpty() && (map[map.keys.first()]?.chatRoomId != element.chatRoomId)) {
                false
            } else {
                if (element.chatMessageType == ChatMessageType.Feed && FeedType.getFeedType(element.message) == FeedType.DELETE_TO_ALL) {
                    return false
                }

                val chatLogId = element.id
                var isSentChatLog = true
                val status = element.status
                // A null status counts as sent, so only logs with an explicit non-SENT status get
                // no TimeLine entry.
                if (status != null && status != ChatLog.Status.SENT) {
                    isSentChatLog = false
                }

                // On an empty list, the first id is reset to this log's id, and lastChatLogId is
                // reset so the next check sets it.
                if (mapNew.isEmpty()) {
                    firstChatLogId = chatLogId
                    lastChatLogId = -1
                }
                val key = Key(chatLogId, element.chatMessageType)
                if (!mapNew.containsKey(key)) {
                    val dayTime = getDayOfTimeInSeconds(element.sendAt).timeInMillis
                    // Only one bound moves per add, so a new id that is both lower and higher than
                    // the bounds raises only lastChatLogId.
                    if (lastChatLogId < chatLogId) {
                        lastChatLogId = chatLogId
                        lastChatLogType = element.chatMessageType
                    } else if (firstChatLogId > chatLogId) {
                        firstChatLogId = chatLogId
                    }
                    val prevTimeLineChatLogId = timeLineMap[dayTime] ?: 0L

                    // An earlier id for an already-marked day moves the marker. For example, if
                    // the day is anchored at 50 and id 40 arrives, TimeLine 50 is removed and
                    // TimeLine 40 is added below.
                    if (prevTimeLineChatLogId > 0L && prevTimeLineChatLogId > chatLogId) {
                        mapNew.remove(Key(prevTimeLineChatLogId, ChatMessageType.TimeLine))
                        memFeedSize.decrementAndGet()
                        timeLineMap.remove(dayTime)
                    }

                    if (!timeLineMap.containsKey(dayTime) && dayTime > 0 && isSentChatLog) {
                        val timeLineChatLog = ChatLog.newInstance(
                                chatLogId,
                                ChatMessageType.TimeLine,
                                element.sendAt)
                        // The TimeLine entry shares the log's id but sorts by message type order
                        // among entries with that id.
                        mapNew[Key(chatLogId, ChatMessageType.TimeLine)] = timeLineChatLog as T
                        timeLineMap[dayTime] = chatLogId
                    }

                    val ret = mapNew.put(key, element) == null
                    map[element.id] = element
                    ret
                } else element is SendingChatLog
            }
        }
    }

    private fun hasAnyChatLogOfDay(startTimeOfDay: Long): Boolean {
        // Covers the half-open range from midnight to 86,400,000 ms later.
        val endTimeOfDay = startTimeOfDay + 60 * 60 * 24 * 1000
        mapNew.values.forEach {
            if (it.chatMessageType != ChatMessageType.TimeLine) {
                val sendAt = it.sendAt
                if (startTimeOfDay <= sendAt && sendAt < endTimeOfDay) {
                    return true
                }
            }
        }
        return false
    }

    private class Key(val chatLogId: Long, val messageType: ChatMessageType) {
        /**
         * A value of 0 means the hash is not yet computed. A key whose real hash is 0 is
         * recomputed on every call.
         */
        var hashCode = 0

        override fun hashCode(): Int {
            if (hashCode == 0) {
                var result = 17
                result = 31 * result + (chatLogId xor chatLogId.ushr(32)).toInt()
                // Hashing uses messageType.id, while mapNew's comparator orders by
                // messageType.order.
                result = 31 * result + messageType.id
                hashCode = result
                return result
            }

            return hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (other == null || other::class.java != Key::class.java) {
                return false
            }

            val oKey = other as Key
            return oKey.chatLogId == chatLogId && oKey.messageType == messageType
        }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        var ret = false

        elements.forEach lit@{ it ->
            val added = add(it)
            if (added) ret = true
        }

        return ret
    }

    override fun clear() {
        map.clear()
        mapNew.clear()
        timeLineMap.clear()
        // The counter must be reset with the maps, or remove's "only negative-type entries left"
        // test would use a stale count.
        memFeedSize.getAndSet(0)
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        return mapNew.values.containsAll(elements)
    }

    fun containsByChatLogId(chatLogId: Long): Boolean {
        return map.containsKey(chatLogId)
    }

    fun getById(chatLogId: Long): ChatLog? {
        return map[chatLogId]
    }

    override fun isEmpty(): Boolean {
        return mapNew.isEmpty()
    }

    override fun iterator(): MutableIterator<T> {
        // Iterates a snapshot of the values, so changes made after the iterator is created are not
        // seen.
        return ArrayList<T>(mapNew.values).iterator()
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        // map calls remove on every element before any checks the results.
        return elements
                .map { remove(it) }
                .any { it == true }
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        var ret = false
        // Iterate over a copy, since remove() modifies mapNew
        ArrayList<T>(mapNew.values).forEach {
            if (!elements.contains(it)) {
                val removed = remove(it)
                if (removed) ret = true
            }
        }
        return ret
    }

    override val size: Int
        get() = mapNew.size
}

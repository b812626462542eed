/*
 * A MutableCollection of chat rooms backed by a ChatDataMap keyed by the pair of room id and
 * lastLogId. Adding and removing build the key from the room's current id and lastLogId. contains,
 * containsAll and update search by value instead. get builds its key with 0L as the lastLogId, so
 * finding a room by id alone depends on how ChatDataMap matches keys.
 */
package com.kakao.rocket.manager

import android.util.Pair
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.model.ChatDataMap
import com.kakao.rocket.model.KeyWithTreeMap

class ChatRoomList : MutableCollection<ChatRoom> {
    private val map: KeyWithTreeMap<Long, ChatRoom> = ChatDataMap()

    override val size get() = map.size

    fun toArray(): Array<Any?> = map.toArray()

    @Suppress("UNCHECKED_CAST")
    fun <V> toArray(array: Array<V>): Array<V> = map.toArray(array) as Array<V>

    /**
     * Always reports true, even when an existing key is replaced.
     */
    override fun add(element: ChatRoom): Boolean {
        map.put(Pair(element.id, element.lastLogId), element)
        return true
    }

    override fun contains(element: ChatRoom) = map.containsValue(element)
    override fun remove(element: ChatRoom): Boolean {
        return map.remove(Pair(element.id, element.lastLogId)) != null
    }

    override fun addAll(elements: Collection<ChatRoom>): Boolean {
        for (element in elements) {
            map.put(Pair(element.id, element.lastLogId), element)
        }
        return true
    }

    override fun clear() {
        map.clear()
    }

    override fun containsAll(elements: Collection<ChatRoom>): Boolean {
        for (element in elements) {
            if (!map.containsValue(element)) {
                return false
            }
        }
        return true
    }

    operator fun get(chatRoomId: Long): ChatRoom? {
        return map[Pair(chatRoomId, 0L)]
    }

    fun hasValue(chatRoom: ChatRoom): Boolean {
        return map[Pair(chatRoom.id, chatRoom.lastLogId)] != null
    }

    override fun isEmpty() = map.isEmpty()

    /**
     * Iterates a snapshot ArrayList of the values, so removing through this iterator leaves the
     * map unchanged.
     */
    override fun iterator(): MutableIterator<ChatRoom> = ArrayList(map.values).iterator()

    override fun removeAll(elements: Collection<ChatRoom>): Boolean {
        var isChanged = false
        for (element in elements) {
            if (map.remove(Pair(element.id, element.lastLogId)) !== null) {
                isChanged = true
            }
        }
        return isChanged
    }

    override fun retainAll(elements: Collection<ChatRoom>): Boolean {
        var isChanged = false
        map.values.forEach {
            if (!elements.contains(it) && remove(it)) {
                isChanged = true
            }
        }
        return isChanged
    }

    /**
     * Only a room already stored, found by value equality, is written again under a key from its
     * current lastLogId; unknown rooms are ignored.
     */
    fun update(chatRoom: ChatRoom) {
        if (map.containsValue(chatRoom)) {
            map.put(Pair(chatRoom.id, chatRoom.lastLogId), chatRoom)
        }
    }
}

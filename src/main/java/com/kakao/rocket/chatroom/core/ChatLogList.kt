/*
 * Keeps the chat logs of one chat room in two sorted maps and rejects logs from any other room.
 * One map is keyed by id and serves lookups. The other, mapNew, is in descending id order and also
 * holds one generated TimeLine entry per local day. add and remove keep the day index timeLineMap
 * and the counter memFeedSize in step with mapNew. Every Collection member reads from mapNew, so
 * timeline entries count toward size and iteration.
 */
package com.kakao.rocket.chatroom.core

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.SendingChatLog
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import java.util.HashMap
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger

class ChatLogList : MutableCollection<ChatLog> {
	/**
	 * Real chat logs keyed by id, with no timeline entries; used for id lookups and for the
	 * same-room check in add.
	 */
	private val map = TreeMap<Long, ChatLog>()
	private var firstChatLogId: Long = -1L
	private var lastChatLogId: Long = -1L
	private var lastChatLogType = ChatMessageType.UNDEFINED

	/**
	 * Maps a local day start in milliseconds to the id under which that day's TimeLine entry sits
	 * in mapNew.
	 */
	private val timeLineMap: HashMap<Long, Long> = hashMapOf()
	/**
	 * Counts mapNew entries whose type is below zero; put increments it only when the key was not
	 * already present.
	 */
	private val memFeedSize = AtomicInteger(0)

	// id 내림차순, 같은 id라면 messageType의 order 내림차순으로 정렬한다.
	private val mapNew: TreeMap<Key, ChatLog> = object : TreeMap<Key, ChatLog>(
		Comparator<Key?> { a, b ->
			if (a == b) return@Comparator 0
			// Equal ids fall back to messageType order, so a log and a TimeLine entry sharing an
			// id can both be stored; the comparator returns 0 only for equal keys.
			if (a?.chatLogId == b?.chatLogId) return@Comparator if ((a?.messageType?.order ?: 0) > (b?.messageType?.order ?: 0)) -1 else 1
			if ((a?.chatLogId ?: 0L) > (b?.chatLogId ?: 0L)) -1 else 1
		}) {
		override fun put(key: Key, value: ChatLog): ChatLog? {
			val returnedBefore = super.put(key, value)
			if (returnedBefore == null && value.type < 0) {
				memFeedSize.incrementAndGet()
			}
			return returnedBefore
		}
	}

	constructor()
	constructor(chatLogList: Collection<ChatLog>) {
		addAll(chatLogList)
	}

	private class Key(val chatLogId: Long, val messageType: ChatMessageType) {
		override fun hashCode(): Int {
			// Zero means not yet computed, so a key whose hash works out to 0 is recomputed on
			// every call.
			if (hashCode == 0) {
				var result = 17
				result = 31 * result + (chatLogId xor (chatLogId ushr 32)).toInt()
				result = 31 * result + messageType.id
				hashCode = result
				return result
			}
			return hashCode
		}

		override fun equals(other: Any?): Boolean {
			// Requires an exact class match, so an instance of a subclass never equals a Key.
			if (other != null && other.javaClass == Key::class.java) {
				val compared = other as Key
				return compared.chatLogId == chatLogId && compared.messageType == messageType
			}
			return false
		}

		var hashCode: Int = 0
	}

	override fun add(element: ChatLog): Boolean {
		synchronized(this) {
			if (!map.isEmpty()) {
				val first = map[map.firstKey()]
				if (first == null || first.chatRoomId != element.chatRoomId) {
					return false
				}
			}
			val newId = element.id
			var status = element.status
			val success = status == null || status == ChatLog.Status.SENT

			// On an empty list the id bounds restart from this log; lastChatLogId is set to -1 so
			// the check below takes newId as the latest.
			if (mapNew.isEmpty()) {
				firstChatLogId = newId
				lastChatLogId = -1
			}

			val key = Key(newId, element.chatMessageType)
			if (!mapNew.containsKey(key)) {
				val startTimeOfDay: Long = getDayOfTimeInSeconds(element.sendAt).timeInMillis

				if(lastChatLogId < newId) {
					lastChatLogId = newId
					lastChatLogType = element.chatMessageType
				} else if (firstChatLogId > newId) {
					firstChatLogId  = newId
				}

				// 새로 들어온 채팅로그의 날짜에 해당하는 timeline이 timeLineMap에 있는지 확인한다.
				// 1. 기존 timeline의 id가 새 채팅로그의 id보다 크다면 기존 timeline을 제거한다.
				// 2. 해당 날짜의 timeline이 없다면 새로운 timeline data를 추가한다.
				val oldTimelineId = timeLineMap[startTimeOfDay] ?: 0L

				// A day's timeline sits under the smallest id seen for that day. With a timeline
				// at id 50, a log with id 40 on the same day drops it, and the next block re-adds
				// it at id 40 if that log is sent.
				if(oldTimelineId > 0L && oldTimelineId > newId) {
					mapNew.remove(Key(oldTimelineId, ChatMessageType.TimeLine))
					memFeedSize.decrementAndGet()
					timeLineMap.remove(startTimeOfDay)
				}

				// Logs that are not sent create no timeline, and a day start of 0 or less is
				// skipped.
				if (!timeLineMap.containsKey(startTimeOfDay) && startTimeOfDay > 0 && success) {
					val timeline = ChatLog.newInstance(newId, ChatMessageType.TimeLine, element.sendAt)

					mapNew[Key(newId, ChatMessageType.TimeLine)] = timeline
					timeLineMap.put(startTimeOfDay, newId)
				}

				val isChanged = mapNew.put(key, element) == null
				map[element.id] = element
				return isChanged
			}

			// An existing entry with the same key is left in place, not replaced; only a
			// SendingChatLog still reports a change.
			if (element is SendingChatLog) {
				// 이미 같은 키가 있더라도 전송 중인 채팅로그는 변경된 것으로 본다.
				return true
			}

			return false
		}
	}

	override fun addAll(elements: Collection<ChatLog>): Boolean {
		var result = false
		for (chatLog in elements) {
			if (add(chatLog)) {
				result = true
			}
		}
		return result
	}

	override fun clear() {
		map.clear()
		mapNew.clear()
		timeLineMap.clear()
		memFeedSize.getAndSet(0)
	}

	/**
	 * containsValue scans every value using ChatLog equality, so the cost grows with size.
	 */
	override fun contains(element: ChatLog): Boolean = mapNew.containsValue(element)

	override fun containsAll(elements: Collection<ChatLog>): Boolean {
		for (e in elements) {
			if (!mapNew.containsValue(e)) {
				return false
			}
		}
		return true
	}

	override val size: Int
		get() = mapNew.size

	override fun isEmpty(): Boolean = mapNew.isEmpty()

	/**
	 * Iterates a copy in mapNew order; removing through the iterator leaves this list unchanged.
	 */
	override fun iterator(): MutableIterator<ChatLog> = ArrayList(mapNew.values).iterator()

	override fun removeAll(elements: Collection<ChatLog>): Boolean {
		var result = false
		for (chatLog in elements) {
			if (remove(chatLog)) {
				result = true
			}
		}
		return result
	}

	override fun retainAll(elements: Collection<ChatLog>): Boolean {
		var modified = false
		// Walks a copy because remove changes mapNew; timeline entries not in elements are removed
		// as well.
		for (k in ArrayList(mapNew.values)) {
			if (!elements.contains(k)) {
				if (remove(k)) {
					modified = true
				}
			}
		}
		return modified
	}

	override fun remove(element: ChatLog): Boolean {
		synchronized(this) {
			if (mapNew.containsValue(element) || mapNew.containsKey(Key(element.id, element.chatMessageType))) {
				if (mapNew.remove(Key(element.id, element.chatMessageType))?.let { it.type < 0 } == true) {
					memFeedSize.decrementAndGet()
				}
				map.remove(element.id)
			}

			// The day cleanup runs for positive types even when the element was not present.
			if (element.type > 0 ) {
				// Every remaining entry has a negative type, so all state is dropped.
				if(memFeedSize.get() == mapNew.size) {
					map.clear()
					timeLineMap.clear()
					mapNew.clear()
					memFeedSize.getAndSet(0)
				}
				else {
					val startTimeOfDay: Long = getDayOfTimeInSeconds(element.sendAt).timeInMillis
					// No non-timeline log is left on that day, so its timeline entry is removed.
					if (!hasAnyChatLogOfDay(startTimeOfDay)){
						val timelineId = timeLineMap.get(startTimeOfDay)
						if( timelineId != null) {
							val timelineKey = Key(timelineId, ChatMessageType.TimeLine)
							if(mapNew.containsKey(timelineKey)) {
								mapNew.remove(timelineKey)
								timeLineMap.remove(startTimeOfDay)
								memFeedSize.decrementAndGet()
							}
						}
					}
				}
			}
		}
		// Returns true whether or not anything was removed.
		return true
	}

	operator fun plus(others: Collection<ChatLog>): ChatLogList {
		// Builds a copy first, so the receiver is never changed.
		return ChatLogList(this).apply { addAll(others) }
	}

	operator fun plus(other: ChatLog): ChatLogList {
		return ChatLogList(this).apply { add(other) }
	}

	operator fun minus(other: ChatLog): ChatLogList {
		return ChatLogList(this).apply { remove(other) }
	}

	fun containsByChatLogId(chatLogId: Long): Boolean {
		return map.containsKey(chatLogId)
	}

	fun getById(chatLogId: Long): ChatLog? {
		return map[chatLogId]
	}

	/**
	 * Treats the argument as epoch milliseconds and zeros the time fields in the default time
	 * zone, which gives local midnight of that day.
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

	// 해당 날짜에 timeline이 아닌 채팅로그가 있는지 확인한다.
	private fun hasAnyChatLogOfDay(startTimeOfDay: Long): Boolean {
		// Window in milliseconds is [start, start + 86400000), as sendAt is in milliseconds.
		val endTimeOfDay: Long = startTimeOfDay + 24 * 60 * 60 * 1000L
		// A linear scan over every entry that skips timelines.
		mapNew.values.forEach {
			if (it.chatMessageType != ChatMessageType.TimeLine) {
				if (it.sendAt >= startTimeOfDay && it.sendAt < endTimeOfDay) {
					return true
				}
			}
		}
		return false
	}
}

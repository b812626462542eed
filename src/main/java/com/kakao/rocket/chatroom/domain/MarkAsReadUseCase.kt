/*
 * Sends read marks, batching ids and sending only the newest one pushed. Ids above lastMarkedId
 * are pushed on a stack. Each push restarts a 3-second timer, and a forced mark or a full batch
 * sends at once. Only the top of the stack is sent, from an IO coroutine. A successful send
 * records it as lastMarkedId and drops every queued id at or below it. The stack, the timer and
 * lastMarkedId are shared state, touched under synchronized(this) in the invoke overloads and the
 * success callback.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chatroom.data.ChatRoomRepository
import com.kakao.rocket.v4.onSuccess
import java.util.Stack
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MarkAsReadUseCase @Inject constructor(
    private val chatRoomRepository: ChatRoomRepository
) {
    companion object {
        private const val SEND_AT_MAX_COUNT = 10
        private const val SEND_AT_TIME = 1000L * 3
    }

    private var timer: Timer? = null

    private val stackOfId = Stack<Long>()
    private var lastMarkedId: Long = 0

    /**
     * Flushes the batch: sends the id on top of the stack, discards the rest and cancels any
     * pending timer.
     */
    operator fun invoke(profileId: Long, chatRoomId: Long) {
        synchronized(this) {
            if (!stackOfId.isEmpty()) {
                val sendingMarkId = stackOfId.pop()
                sendMark(profileId, chatRoomId, sendingMarkId)
            }
            stackOfId.clear()
            resetTimer()
        }
    }

    operator fun invoke(profileId: Long, chatRoomId: Long, id: Long, isForceMark: Boolean) {
        synchronized(this) {
            // Ids at or below the last confirmed mark are ignored, so marks never move backwards.
            if (lastMarkedId < id) {
                stackOfId.push(id)
                // Each push cancels the previous timer, so the mark goes out 3 seconds after the
                // last push, not the first.
                resetTimer()
                // The size counts the id just pushed. The 10th queued id gives size 10, which is
                // not below 10, so it is sent now instead of scheduled.
                if (!isForceMark && stackOfId.size < SEND_AT_MAX_COUNT) {
                    val time = SEND_AT_TIME
                    timer = Timer().apply {
                        this.schedule(object : TimerTask() {
                            override fun run() {
                                if (!stackOfId.isEmpty()) {
                                    val sendingMarkId = stackOfId.pop()
                                    sendMark(profileId, chatRoomId, sendingMarkId)
                                }
                            }
                        }, time)
                    }
                } else if (!stackOfId.isEmpty()) {
                    val sendingMarkId = stackOfId.pop()
                    sendMark(profileId, chatRoomId, sendingMarkId)
                }
            }
        }
    }

    /**
     * Cancels the scheduled task and purges it, then nulls the field so the next push creates a
     * fresh Timer.
     */
    private fun resetTimer() {
        timer?.let {
            it.cancel()
            it.purge()
            timer = null
        }
    }

    /**
     * Fire-and-forget on IO. A failed send leaves lastMarkedId and the stack untouched.
     */
    private fun sendMark(profileId: Long, chatRoomId: Long, sendingMarkId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            chatRoomRepository.sendMark(profileId, chatRoomId, sendingMarkId).onSuccess {
                synchronized(this@MarkAsReadUseCase) {
                    lastMarkedId = sendingMarkId

                    // Drops ids pushed while the request was in flight that are not newer than the
                    // confirmed one.
                    stackOfId.removeAll { it <= sendingMarkId }
                }
            }
        }
    }

    /**
     * Sets the baseline below which pushed ids are ignored.
     */
    fun setLastMarkedId(lastMarkedId: Long) {
        this.lastMarkedId = lastMarkedId
    }
}

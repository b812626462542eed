/*
 * Batches read marks for one chat so that only the top pending id is sent to putMarkByCompletable.
 * addId stacks ids and then either sends the top one at once or restarts a timer that sends it
 * later. A successful send records lastMarkedId and drops every stacked id at or below it. addId,
 * onDestroy and the success callback take this instance's lock.
 */
package com.kakao.rocket.manager

import com.kakao.rocket.api.ApiCompletable
import com.kakao.rocket.api.RocketApi
import java.util.Stack
import java.util.Timer
import java.util.TimerTask

class MarkAsReadManager(private val api: RocketApi, private val profileId: Long, private val chatId: Long) {
    private var stackOfId: Stack<Long> = Stack()
    private var timer: Timer? = Timer()
    private var lastMarkedId: Long = 0

    companion object {
        /**
         * Timer delay in milliseconds.
         */
        private const val SEND_AT_TIME = 3000
        /**
         * Pending count that triggers an immediate send.
         */
        private const val SEND_AT_MAX_COUNT = 10
    }

    private fun getTimerTask(): TimerTask =
            object : TimerTask () {
                override fun run() {
                    if (!stackOfId.isEmpty()) {
                        val sendingMarkId: Long = stackOfId.pop()
                        sendMark(sendingMarkId)
                    }
                }
            }

    private fun sendMark(sendingMarkId: Long) {
        api.putMarkByCompletable(profileId, chatId, sendingMarkId)
                .subscribe(ApiCompletable.result {
                    synchronized(this@MarkAsReadManager) {
                        lastMarkedId = sendingMarkId
                        stackOfId.removeAll { it <= sendingMarkId }
                    }
                })
    }

    @Synchronized fun addId(id: Long, isForceMark: Boolean) {
        // Ids not above the last acknowledged one are ignored unless forced; lastChatLogId
        // receives the previous acknowledged id, not the new one.
        if (lastMarkedId < id || isForceMark) {
            ChatLogDataManager.lastChatLogId = lastMarkedId
            stackOfId.push(id)
            timer?.run {
                cancel()
                purge()
                timer = null
            }
            // For example, ids 101, 102 and 103 arriving within three seconds of each other each
            // restart the timer, so 103 is sent three seconds after it arrives. On success, 101
            // and 102 are dropped.
            if (isForceMark || stackOfId.size >= SEND_AT_MAX_COUNT) {
                if (!stackOfId.isEmpty()) {
                    val sendingMarkId: Long = stackOfId.pop()
                    sendMark(sendingMarkId)
                }
            } else {
                timer = Timer()
                timer!!.schedule(getTimerTask(), SEND_AT_TIME.toLong())
            }
        }
    }

    /**
     * The top pending id is sent before clearing, and its callback can still set lastMarkedId
     * afterwards.
     */
    @Synchronized fun onDestroy(isRemainIdForceMark: Boolean) {
        if (isRemainIdForceMark && !stackOfId.isEmpty()) {
            val sendingMarkId: Long = stackOfId.pop()
            sendMark(sendingMarkId)
        }
        stackOfId.clear()
        timer?.run {
            cancel()
            purge()
            timer = null
        }
    }

    fun setLastMarkedId(lastMarkedId: Long) {
        this.lastMarkedId = lastMarkedId
        ChatLogDataManager.lastChatLogId = lastMarkedId
    }
}

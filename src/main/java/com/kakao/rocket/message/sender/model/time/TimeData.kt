/*
 * Holds a message's send window and send options so they can be copied onto another message. An
 * instance is built from an existing Message or from explicit values. setTimeDataToSendMessage
 * then writes the values onto a target: a missing or past start time becomes now, and the count
 * and flags are written only if the target has a MessageOption.
 */
package com.kakao.rocket.message.sender.model.time

import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageOption
import java.util.Date

class TimeData {

    var sendStartAt: Date? = null
        private set
    var sendEndAt: Date? = null
    var autoSendCount: Int = 0
    var isNoPushFlag: Boolean = false
        private set
    var isSendSlowFlag: Boolean = false
        private set

    /**
     * A null message, null dates or a null messageOption keep the defaults: null dates, count 0
     * and both flags false.
     */
    constructor(message: Message?) {

        if (message != null) {
            val startDate = message.sendStartAt
            if (startDate != null) {
                sendStartAt = startDate
            }
            val endDate = message.sendEndAt
            if (endDate != null) {
                sendEndAt = endDate
            }

            val option: MessageOption? = message.messageOption
            if (option != null) {
                autoSendCount = option.maxAddCount
                val noPush = message.messageOption
                isNoPushFlag = noPush?.noPushFlag ?: false
                val sendSlowFlag = message.messageOption
                isSendSlowFlag = sendSlowFlag?.sendSlowFlag ?: false
            }
        }
    }

    constructor(sendStartAt: Date?, sendEndAt: Date?, autoSendCount: Int, isNoPushFlag: Boolean, isSendSlowFlag: Boolean) {
        this.sendStartAt = sendStartAt
        this.sendEndAt = sendEndAt
        this.autoSendCount = autoSendCount
        this.isNoPushFlag = isNoPushFlag
        this.isSendSlowFlag = isSendSlowFlag
    }

    /**
     * A start equal to the current millisecond is kept. A start one second ago fails the check and
     * is replaced by new Date().
     */
    fun setTimeDataToSendMessage(sendMessage: Message) {

        // 발송 시간이 지금 시간보다 이른 경우면 현재 시간으로 해야한다
        if (sendStartAt != null && sendStartAt!!.time >= System.currentTimeMillis()) {
            sendMessage.sendStartAt = sendStartAt
        } else {
            sendMessage.sendStartAt = Date()
        }

        // The end time is copied as is, null included, and is not compared with the adjusted
        // start.
        sendMessage.sendEndAt = sendEndAt

        // If the target has no MessageOption, the count and both flags are not applied.
        val option = sendMessage.messageOption
        if (option != null) {
            option.maxAddCount = autoSendCount
            option.noPushFlag = isNoPushFlag
            option.sendSlowFlag = isSendSlowFlag
        }
    }
}

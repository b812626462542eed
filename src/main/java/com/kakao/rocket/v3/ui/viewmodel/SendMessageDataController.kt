package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.message.Message
import com.kakao.rocket.message.sender.model.SendMessageData

/**
 * Keeps the message the sender started from (loaded, copied, template, or the last one saved) and
 * builds the message that is posted from it and the current send data.
 */
class SendMessageDataController {
    private var originMessage: Message? = null

    /**
     * Null while the message is new and has not been saved yet.
     */
    val messageForOrigin: Message?
        get() = originMessage

    fun setMessageForOrigin(message: Message?) {
        originMessage = message
    }

    /**
     * The origin message is filled in place, so its id goes along and a saved message is updated
     * rather than created again. Without an origin a new message is built. Write data goes first
     * and target data after it, so the target's adult flag is the one sent.
     */
    fun createSendMessage(profileId: Long, data: SendMessageData, sendFlag: Boolean): Message {
        val message = originMessage ?: Message()
        message.profileId = profileId
        message.sendFlag = sendFlag
        data.writeData.setWriteDataToSendMessage(message)
        data.targetData.setTypeDataToSendMessage(message)
        data.timeData.setTimeDataToSendMessage(message)
        data.paymentData.setPaymentDataToSendMessage(message)
        return message
    }
}

/*
 * On a successful send, records the message id, stores the message as origin and current data,
 * then notifies observers.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.message.Message

internal suspend fun MessageSenderViewModel.onSendMessageSucceeded(message: Message) {
    messageId = message.messageId

    sendMessageDataController.setMessageForOrigin(message)
    setSendMessageData(message)

    onSucceedSendMessage.post(message)
}

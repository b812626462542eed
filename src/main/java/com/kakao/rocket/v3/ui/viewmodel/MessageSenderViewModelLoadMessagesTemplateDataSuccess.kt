/*
 * Passes the loaded template message unchanged to processMessageData.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.message.Message

internal fun MessageSenderViewModel.loadMessagesTemplateDataSuccess(message: Message) {
    processMessageData(message)
}

/*
 * Passes the loaded message unchanged to processMessageData, as the other load handlers do.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.message.Message

internal fun MessageSenderViewModel.loadMessagesTemplateDataByCouponSuccess(message: Message) {
    processMessageData(message)
}

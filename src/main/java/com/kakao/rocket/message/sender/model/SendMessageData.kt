/*
 * Groups the write, target, time and payment parts of a message to send.
 */
package com.kakao.rocket.message.sender.model

import com.kakao.rocket.message.sender.model.time.TimeData

interface SendMessageData {
    val writeData: WriteData
    val targetData: TargetData
    val timeData: TimeData
    val paymentData: PaymentData
}

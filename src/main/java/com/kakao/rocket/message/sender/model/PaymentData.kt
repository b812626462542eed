/*
 * Holds send counts and unit prices and derives free-message use, paid count and total price from
 * them. A positive freeCouponId zeroes every derived cost. Call setUnitPrice before reading
 * unitPrice or totalPay.
 */
package com.kakao.rocket.message.sender.model

import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageOption
import java.util.Date

class PaymentData {
    var freeCouponId: Int = 0
    var sendTargetCount: Int = 0
    var freeMessageCount: Int = 0
    var autoSendCountForAdd: Int = 0
    var isExpensiveMessage = false
    private var normalUnitPrice: Int = 0
    private var targetingUnitPrice: Int = 0
    var totalCash: Long = 0
    /**
     * Example: 100 targets, 0 added, 30 free and unit price 15 give 70 paid, 1050, plus 105, so
     * 1155.
     */
    var totalPay: Long = 0
        // falls back to the computed price plus 10% when no total was set
        get() = if (field > 0) field else if (freeCouponId > 0) 0 else (payMessageCount * unitPrice).let { it + Math.floor(it * 0.1).toLong() }
    var isHasVoucher: Boolean = false
    var expiredAtForFreeCoupon: Date? = null


    constructor(message: Message?) {
        message?.let {
            this.freeCouponId = it.getFreeCouponId()
            // A missing option or maxAddCount leaves the added count at 0.
            autoSendCountForAdd = it.messageOption?.maxAddCount?: 0
        }
    }

    constructor() {}

    val unitPrice: Int
        get() = if (isExpensiveMessage) targetingUnitPrice else normalUnitPrice

    /**
     * Negative count capped at the free allowance: 20 targets with 30 free gives -20, and 100
     * targets gives -30.
     */
    val usedFreeMessageCount: Long
        get() = if (freeCouponId > 0) 0 else if (sendTargetCount + autoSendCountForAdd >= freeMessageCount) (-1 * freeMessageCount).toLong() else (-1 * (sendTargetCount + autoSendCountForAdd)).toLong()

    val payMessageCount: Long
        get() = if (freeCouponId > 0) 0 else sendTargetCount + autoSendCountForAdd - Math.abs(usedFreeMessageCount)

    /**
     * Unlike payMessageCount, it ignores the coupon and goes negative when free exceeds targets,
     * so 20 minus 30 gives -10.
     */
    val targetMessageCount: Int
        get() = sendTargetCount + autoSendCountForAdd - freeMessageCount

    fun setUnitPrice(normal: Int, targeting: Int) {
        normalUnitPrice = normal
        targetingUnitPrice = targeting
    }

    fun setPaymentDataToSendMessage(sendMessage: Message) {
        // The option is created first so freeCount can be stored.
        if (sendMessage.messageOption == null) {
            sendMessage.messageOption = MessageOption()
        }
        // A zero or negative id is written as null.
        sendMessage.freeCouponId = if(freeCouponId > 0) freeCouponId else null
        sendMessage.messageOption?.freeCount = freeMessageCount


    }

}

/*
 * Serializable counters for one message id; the lastOrderSeq fields lack @JvmField, so Java
 * reaches them through getters.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
class MessageSendInfo {
    @JvmField
    var messageId: Long? = null
    var lastOrderSeq: Long = 0
    var lastOrderSeq2: Long = 0
    @JvmField
    var expSendAmount: Int = 0
    @JvmField
    var freeSentAmount: Int = 0
    @JvmField
    var sentAmount: Int = 0
}

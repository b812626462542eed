/*
 * Serializable enum naming the two payment kinds.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
enum class PaymentType {
    PAY1, PAY2
}

/*
 * Wraps one Long amount, read as 0 when decoded JSON omits it.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
class ProfileMessageEstimateAmount : java.io.Serializable {
    val amount: Long = 0
}

/*
 * Holds one free cash record decoded by kotlinx.serialization. Every var has a private setter, so
 * its values come from decoding or from inside the class.
 */
package com.kakao.rocket.model.cash

import kotlinx.serialization.Serializable

@Serializable
class FreeCash {
    var id: Int = 0
        private set
    var amount: Int = 0
        private set
    var createDt: Long = 0
        private set
    var usedDt: Long = 0
        private set
    var beginDt: Long = 0
        private set
    var endDt: Long = 0
        private set
    var description: String? = null
        private set
    /**
     * Unlike the other fields, status is a val with no setter, and READY is its initial value.
     */
    val status: FreeCashStatus = FreeCashStatus.READY
    var freeCashEventItemId: Long = 0
        private set
    var usable: Boolean = false
        private set
}

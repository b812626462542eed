/*
 * Holds a wallet and its message and cash totals; the private setters let outside code read the
 * values but not change them.
 */
package com.kakao.rocket.model.cash

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
class ProfileWalletSummary : Serializable {
    var messageFreeCount: Long = 0
        private set
    var messageCouponCount: Long = 0
        private set
    var totalCashAmount: Long = 0
        private set
    var wallet: ProfileWallet? = null
        private set

    /**
     * Yields false when wallet or its paymentMethod is null; a null deferredPayment also becomes
     * false.
     */
    val paymentWalletDeferred: Boolean
        get() = wallet?.paymentMethod?.deferredPayment ?: false

    companion object {
        private const val serialVersionUID = 5503049356988891659L
    }
}

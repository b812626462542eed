/*
 * Serializable commerce item with prices, discount figures, promotion text and currency placement
 * under short keys. Each nullable number is exposed as a string that is empty when null, and the
 * discount checks read those strings.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusCommerce(
    @SerialName("T") var title: String? = null,
    @SerialName("RP") var regularPrice: Int? = null,
    @SerialName("DP") var discountPrice: Int? = null,
    @SerialName("DR") var fixedRate: Int? = null,
    @SerialName("FD") var fixedAmount: Int? = null,
    @SerialName("PM") var promotion: String? = null,
    @SerialName("CU") var currencyUnit: String? = null,
    @SerialName("CP") var currentPosition: Int = 0
) : PlusItemValidatable {

    val discountPrices: String
        get() = discountPrice?.toString() ?: ""

    val fixedAmounts: String
        get() = fixedAmount?.toString() ?: ""

    val fixedRates: String
        get() = fixedRate?.toString() ?: ""

    val regularPrices: String
        get() = regularPrice?.toString() ?: ""

    /**
     * Zero counts as no fixed amount, even when the field is set.
     */
    fun hasFixedAmount() = Strings.isNotBlankOrNull(fixedAmounts) && fixedAmounts.toInt() != 0

    fun hasFixedRate() = Strings.isNotBlankOrNull(fixedRates) && fixedRates.toInt() != 0

    /**
     * Returns false only when currencyUnit passes the non-blank check and currentPosition is 1; a
     * position of 0 or 2 yields true.
     */
    val isCurrencyUnitBehindThePrice: Boolean
        get() = if (Strings.isNotBlankOrNull(currencyUnit) && currentPosition == 1) {
            false
        } else true

    override val isValid: Boolean
        get() {
        // Each price must lie between 0 and 99,999,999: a regularPrice of 100000000 fails, but the
        // item stays valid if discountPrice is 500.
        val regularPriceValid = regularPrice?.let { it in 0 until 100000000 } ?: false
        val discountPriceValid = discountPrice?.let { it in 0 until 100000000 } ?: false
        return regularPriceValid || discountPriceValid
    }
}

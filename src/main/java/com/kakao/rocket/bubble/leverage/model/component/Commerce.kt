/*
 * Holds a product's price data under short serialized keys: title, prices, fixed rate and amount,
 * promotion and currency placement. The string getters turn nullable prices into text, empty for
 * null. The has-checks read that text back, and a zero value counts as absent.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Commerce(
    @SerialName("T") var title: String? = null,
    @SerialName("RP") var regularPrice: Int? = null,
    @SerialName("DP") var discountPrice: Int? = null,
    @SerialName("DR") var fixedRate: Int? = null,
    @SerialName("FD") var fixedAmount: Int? = null,
    @SerialName("PM") var promotion: String? = null,
    @SerialName("CU") var currencyUnit: String? = null,
    @SerialName("CP") var currentPosition: Int = 0
) : ItemValidatable {
    
    // Valid when either price is set, non-negative and below 100,000,000.
    override fun isValid(): Boolean =
        (regularPrice in 0..99999999) || (discountPrice in 0..99999999)
    
    /**
     * A null discountPrice yields "", never "null".
     */
    val discountPrices: String
        get() = discountPrice?.let { "$it" } ?: ""
    
    val fixedAmounts: String
        get() = fixedAmount?.let { "$it" } ?: ""
    
    val fixedRates: String
        get() = fixedRate?.let { "$it" } ?: ""
    
    val regularPrices: String
        get() = regularPrice?.let { "$it" } ?: ""
    
    /**
     * Parses fixedAmounts back to Int only after the Strings check passes.
     */
    fun hasFixedAmount(): Boolean = Strings.isNotBlankOrNull(fixedAmounts) && fixedAmounts.toInt() != 0
    
    fun hasFixedRate(): Boolean = Strings.isNotBlankOrNull(fixedRates) && fixedRates.toInt() != 0
    
    /**
     * True unless a currency unit is present and currentPosition is exactly 1; position 0 gives
     * true.
     */
    fun isCurrencyUnitBehindThePrice(): Boolean = !Strings.isNotBlankOrNull(currencyUnit) || 1 != currentPosition
}

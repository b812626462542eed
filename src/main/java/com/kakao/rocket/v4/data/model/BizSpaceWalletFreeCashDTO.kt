/*
 * Holds one free-cash record of a wallet as decoded from JSON, and turns it into the domain model
 * BizSpaceWalletFreeCash through toModel. The nested event item DTO is converted along with it, so
 * one call maps the whole tree.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceWalletFreeCash
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a null default, so a key missing from the payload leaves that field null
 * instead of failing decoding; each SerialName matches the property name.
 */
@Serializable
data class BizSpaceWalletFreeCashDTO (

    @SerialName("id")
    val id: Long? = null,

    @SerialName("amount")
    val amount: Long? = null,

    @SerialName("usedAmount")
    val usedAmount: Long? = null,

    @SerialName("balanceAmount")
    val balanceAmount: Long? = null,

    @SerialName("beginAt")
    val beginAt: String? = null,

    @SerialName("createAt")
    val createAt: String? = null,

    @SerialName("endAt")
    val endAt: String? = null,

    @SerialName("usedAt")
    val usedAt: String? = null,

    @SerialName("description")
    val description: String? = null,

    @SerialName("internalDescription")
    val internalDescription: String? = null,

    @SerialName("memberId")
    val memberId: String? = null,

    @SerialName("walletId")
    val walletId: Long? = null,

    @SerialName("status")
    val status: String? = null,

    @SerialName("freeCashEventItemId")
    val freeCashEventItemId: Long? = null,

    @SerialName("usable")
    val usable: Boolean? = null,

    @SerialName("freeCashEventItem")
    val freeCashEventItem: BizSpaceWalletFreeCashEventItemDTO? = null
) : BaseDTO<BizSpaceWalletFreeCash> {

    /**
     * Copies fields one to one without parsing, so dates stay strings; the safe call keeps an
     * absent event item null and otherwise uses that DTO's own toModel.
     */
    override fun toModel(): BizSpaceWalletFreeCash {
        return BizSpaceWalletFreeCash (
            id = id,
            amount = amount,
            usedAmount = usedAmount,
            balanceAmount = balanceAmount,
            beginAt = beginAt,
            createAt = createAt,
            endAt = endAt,
            usedAt = usedAt,
            description = description,
            internalDescription = internalDescription,
            memberId = memberId,
            walletId = walletId,
            status = status,
            freeCashEventItemId = freeCashEventItemId,
            usable = usable,
            freeCashEventItem = freeCashEventItem?.toModel()
        )
    }
}

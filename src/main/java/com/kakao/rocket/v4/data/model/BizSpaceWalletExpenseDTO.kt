/*
 * Turns one wallet expense record into the domain BizSpaceWalletExpense, copying each value field
 * for field in toModel. The nested asset and landing action are converted through their own DTOs'
 * toModel. Absent amounts become 0, and absent text or nested objects become null.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceWalletExpense
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization accepts input that omits any key and
 * fills in 0 or null instead of failing.
 */
@Serializable
data class BizSpaceWalletExpenseDTO(
    val depositId: Long = 0,
    val expenseDate: String? = null,
    val asset: BizSpaceWalletExpenseAssetDTO? = null,
    val salesReportingName: String? = null,
    val salesReportingId: String? = null,
    val salesReportingKey: String? = null,
    val dataType: String? = null,
    val depositAdjustCashAmount: Long = 0,
    val depositAdjustFreeCashAmount: Long = 0,
    val depositCashAmount: Long = 0,
    val depositFreeCashAmount: Long = 0,
    val refundCashAmount: Long = 0,
    val refundFreeCashAmount: Long = 0,
    val spendCashAmount: Long = 0,
    val spendFreeCashAmount: Long = 0,
    val landingAction: BizSpaceWalletExpenseLandingDTO? = null
) : BaseDTO<BizSpaceWalletExpense> {
    /**
     * The safe calls keep a missing asset or landingAction as null in the model rather than
     * throwing, and the amounts pass through unchanged as Long values.
     */
    override fun toModel(): BizSpaceWalletExpense = BizSpaceWalletExpense(
        depositId = depositId,
        expenseDate = expenseDate,
        asset = asset?.toModel(),
        salesReportingName = salesReportingName,
        salesReportingId = salesReportingId,
        salesReportingKey = salesReportingKey,
        dataType = dataType,
        depositAdjustCashAmount = depositAdjustCashAmount,
        depositAdjustFreeCashAmount = depositAdjustFreeCashAmount,
        depositCashAmount = depositCashAmount,
        depositFreeCashAmount = depositFreeCashAmount,
        refundCashAmount = refundCashAmount,
        refundFreeCashAmount = refundFreeCashAmount,
        spendCashAmount = spendCashAmount,
        spendFreeCashAmount = spendFreeCashAmount,
        landingAction = landingAction?.toModel()
    )
}

package com.kakao.rocket.v4.domain.model

/**
 * One line of a wallet's expense history: the cash and free-cash amounts deposited, adjusted,
 * refunded and spent, as the server reports them.
 */
data class BizSpaceWalletExpense(
    val depositId: Long,
    val expenseDate: String?,
    val asset: BizSpaceWalletExpenseAsset?,
    val salesReportingName: String?,
    val salesReportingId: String?,
    val salesReportingKey: String?,
    val dataType: String?,
    val depositAdjustCashAmount: Long,
    val depositAdjustFreeCashAmount: Long,
    val depositCashAmount: Long,
    val depositFreeCashAmount: Long,
    val refundCashAmount: Long,
    val refundFreeCashAmount: Long,
    val spendCashAmount: Long,
    val spendFreeCashAmount: Long,
    val landingAction: BizSpaceWalletExpenseLanding?,
) : BaseModel {
    val isIncrease: Boolean
        get() = dataType == "increase"
    val isDecrease: Boolean
        get() = dataType == "decrease"
}

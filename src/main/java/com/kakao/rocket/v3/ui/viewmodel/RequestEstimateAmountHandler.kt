package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.message.sender.model.PaymentData
import com.kakao.rocket.model.ProfileMessageEstimateAmount

/**
 * `requestEstimateAmount` 성공 처리: 예상 금액을 `localPaymentData` 의 총 결제 금액으로
 * 설정하고 결제 데이터로 반영한다.
 */
class RequestEstimateAmountHandler(
    private val localPaymentData: PaymentData,
    private val viewModel: MessageSenderViewModel,
) {

    fun handle(message: ProfileMessageEstimateAmount) {
        // Changes the caller's PaymentData in place, then passes that object to paymentData. Only
        // totalPay is updated here.
        localPaymentData.totalPay = message.amount
        viewModel.set(viewModel.paymentData, localPaymentData)
    }
}

package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

/**
 * `requestEstimateAmount` 실패 처리: 오류 종류에 맞는 문자열 리소스를 결제 단계 초기화
 * 오류로 전달한다.
 *  - `kind == NETWORK` → `R.string.message_payment_fail_for_network_exception`
 *  - 그 외 (null 포함) → `R.string.message_payment_fail_for_unexpected`
 */
class RequestEstimateAmountErrorHandler(
    private val viewModel: MessageSenderViewModel,
) {

    fun handle(error: com.kakao.rocket.v3.domain.repository.PlusFriendApiResult.Error) {
        // A null kind or any kind other than NETWORK falls to the unexpected-failure message. The
        // resource id, not resolved text, goes to paymentStepInitError.
        val stringId: Int = if (error.kind == PlusFriendApiResult.Error.Kind.NETWORK) {
            R.string.message_payment_fail_for_network_exception
        } else {
            R.string.message_payment_fail_for_unexpected
        }
        viewModel.post(viewModel.paymentStepInitError, stringId)
    }
}

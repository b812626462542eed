/*
 * Turns a failed profile wallet summary request into a toast: network errors get the network
 * payment failure text, and every other error kind gets the generic unexpected one.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

internal class RequestProfileWalletSummaryErrorHandler(private val viewModel: MessageSenderViewModel){
    suspend operator fun invoke(e: PlusFriendApiResult.Error) =
        when (e.kind) {
            PlusFriendApiResult.Error.Kind.NETWORK -> viewModel.post(viewModel.showToastMessageId, R.string.message_payment_fail_for_network_exception)
            else -> viewModel.post(viewModel.showToastMessageId, R.string.message_payment_fail_for_unexpected)
        }
}

/*
 * Records a fetched profile wallet summary on the message init data, if that exists, and always in
 * profileWalletSummary.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.cash.ProfileWalletSummary

internal class RequestProfileWalletSummaryCollector(private val viewModel: MessageSenderViewModel) {
    suspend operator fun invoke(summary: ProfileWalletSummary) {
        viewModel.messageInitData?.let { data -> data.walletSummary = summary }
        viewModel.set(viewModel.profileWalletSummary, summary)
    }
}

/*
 * On a failed CS info submission, csInfo always goes back to beforeCsInfo, and a toast appears
 * only for some errors.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

internal class SendCsInfoErrorHandler(private val viewModel: MessageSenderViewModel){
    suspend operator fun invoke(e: PlusFriendApiResult.Error) {
        // && binds tighter than ||, so this means UNEXPECTED, or HTTP with code 500, and network
        // errors or other HTTP codes show nothing.
        if (e.kind === PlusFriendApiResult.Error.Kind.UNEXPECTED || e.kind === PlusFriendApiResult.Error.Kind.HTTP && e.httpErrorCode == 500) {
            viewModel.post(viewModel.showToastMessageId, R.string.message_sender_write_csinfo_fail_for_unexpected)
        }
        viewModel.set(viewModel.csInfo, viewModel.beforeCsInfo)
    }
}

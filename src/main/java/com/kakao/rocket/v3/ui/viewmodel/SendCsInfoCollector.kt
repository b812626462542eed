/*
 * Handles the reply to a CS info submission: a success code stores the returned text in csInfo,
 * and any other code shows an alert and clears csInfo.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.model.CsInfo

internal class SendCsInfoCollector(private val viewModel: MessageSenderViewModel){
    suspend operator fun invoke(info: CsInfo) {
        val code = info.code
        // Only the code "200" means success; anything else, such as "400" or "500", alerts and
        // clears csInfo.
        if (code == "200") {
            viewModel.set(viewModel.csInfo, info.csInfo ?: "")
        } else {
            // The server's own message is shown when present, and the unexpected-failure string is
            // the fallback when it is null.
            info.message?.let { message ->
            viewModel.post(viewModel.showAlertMessage, message)
            } ?: viewModel.post(viewModel.showAlertMessageId, R.string.message_sender_write_csinfo_fail_for_unexpected)
            viewModel.set(viewModel.csInfo, "")
        }
    }
}

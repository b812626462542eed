/*
 * Reports any failed message save with the same save-failure toast, without looking at the error's
 * kind or details.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

internal class SaveMessageErrorHandler(private val viewModel: MessageSenderViewModel){
    suspend operator fun invoke(e: PlusFriendApiResult.Error) {
        viewModel.post(viewModel.showToastMessageId, R.string.message_sender_save_fail)
    }
}

/*
 * Shows the unexpected-failure toast for a failed test send only when the error is UNEXPECTED or
 * an HTTP 500; every other error passes silently.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

internal suspend fun MessageSenderViewModel.onSendTestMessageFailed(e: PlusFriendApiResult.Error) {
    if (e.kind == PlusFriendApiResult.Error.Kind.UNEXPECTED
        || (e.kind == PlusFriendApiResult.Error.Kind.HTTP && e.httpErrorCode == 500)
    ) {
        showToastMessageId.post(R.string.message_sender_write_test_send_fail_for_unexpected)
    }
}

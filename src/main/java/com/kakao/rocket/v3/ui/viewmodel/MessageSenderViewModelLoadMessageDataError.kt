/*
 * Reacts only to a 404 and ignores other errors. It posts a not-found toast, then finishActivity
 * with true and the message id.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import java.net.HttpURLConnection

internal fun MessageSenderViewModel.loadMessageDataError(e: PlusFriendApiResult.Error, messageId: Long) {
    if (e.httpErrorCode == HttpURLConnection.HTTP_NOT_FOUND) {
        post(showToastMessageId, R.string.error_message_for_not_found_message)
        post(finishActivity, Pair(true, messageId))
    }
}

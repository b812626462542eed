/*
 * Turns a failed initial-data load into one toast. HTTP errors other than 401 and 403 show a text
 * built from the error's message, and network errors show a network text. Every other case,
 * including HTTP 401 and 403, shows a generic text.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import java.net.HttpURLConnection

internal fun MessageSenderViewModel.loadInitDataError(e: PlusFriendApiResult.Error) {
    if (e.kind == PlusFriendApiResult.Error.Kind.HTTP && e.httpErrorCode !in listOf(
            HttpURLConnection.HTTP_UNAUTHORIZED,
            HttpURLConnection.HTTP_FORBIDDEN
        )
    ) {
        post(
            showToastMessage,
            GlobalApplication.getInstance().getString(R.string.message_payment_fail_for_exception, e.message())
        )
    } else if (e.kind == PlusFriendApiResult.Error.Kind.NETWORK) {
        post(showToastMessageId, R.string.message_payment_fail_for_network_exception)
    } else {
        post(showToastMessageId, R.string.message_payment_fail_for_unexpected)
    }
}

/*
 * Routes a failed API result either to a caller-supplied callback or to the view model's alert
 * stream.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

class PartialPropertyErrorHandler(private val onError: (String) -> Unit, private val model: SearchViewModel) {
    suspend operator fun invoke(e: PlusFriendApiResult.Error) {
        // HTTP 400 with code -50002 goes to onError; other errors are posted through
        // showAlertMessage.
        if (e.httpErrorCode == 400 && e.code == -50002) {
            onError(e.message())
        } else {
            model.post(model.showAlertMessage, e.message())
        }
    }
}

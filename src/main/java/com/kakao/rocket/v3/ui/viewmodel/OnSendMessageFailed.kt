/*
 * Handles a failed message send by calling changeLevelByFailedSend; the error value itself is
 * ignored.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

internal suspend fun MessageSenderViewModel.onSendMessageFailed(e: PlusFriendApiResult.Error) {
    changeLevelByFailedSend()
}

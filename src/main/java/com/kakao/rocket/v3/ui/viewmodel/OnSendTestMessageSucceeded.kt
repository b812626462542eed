/*
 * Posts the success snackbar after a test message is sent.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R

internal suspend fun MessageSenderViewModel.onSendTestMessageSucceeded() {
    snackbarMessage.post(R.string.message_sender_write_test_send_success)
}

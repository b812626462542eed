/*
 * Forwards to viewModel.validateDeleting(), suspending until it returns.
 */
package com.kakao.rocket.channelmanagement.ui

internal suspend fun ChannelManagementActivity.validateDeletingChannel() {
    viewModel.validateDeleting()
}

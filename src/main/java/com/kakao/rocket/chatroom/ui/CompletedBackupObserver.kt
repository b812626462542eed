/*
 * Sends completed-backup results from the backup view model to a CompletedBackupCollector, which
 * shows dialogs.
 */
package com.kakao.rocket.chatroom.ui

class CompletedBackupObserver(private val activity: ChatRoomActivity) {

    suspend fun observe() {
        activity.backupViewModel.collectCompletedBackupStatus(CompletedBackupCollector(activity))
    }
}

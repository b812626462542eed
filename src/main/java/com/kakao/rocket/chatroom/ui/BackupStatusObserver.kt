/*
 * Feeds backup status from the backup view model into a BackupVisibilityCollector for the
 * activity.
 */
package com.kakao.rocket.chatroom.ui

class BackupStatusObserver(private val activity: ChatRoomActivity) {

    suspend fun observe() {
        activity.backupViewModel.collectBackupStatus(BackupVisibilityCollector(activity))
    }
}

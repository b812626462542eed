/*
 * Collects completed-backup status from the backup view model, passing each value to
 * BackupCompletedFlowCollector to show a dialog.
 */
package com.kakao.rocket.chatroom.ui

internal class BackupCompletedStatusCollector(
    private val activity : NewChatRoomActivity
) {
    suspend fun collect() {
        activity.backupViewModel.collectCompletedBackupStatus(BackupCompletedFlowCollector(activity))
    }
}

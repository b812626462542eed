/*
 * Collects backup status from the backup view model through a BackupStateCollector bound to the
 * activity.
 */
package com.kakao.rocket.chatroom.ui

internal class BackupStatusCollector(
    private val activity : NewChatRoomActivity
) {
    suspend fun collect() {
        activity.backupViewModel.collectBackupStatus(BackupStateCollector(activity))
    }
}

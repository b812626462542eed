/*
 * Turns each Boolean a collected flow emits into showing (true) or hiding (false) the activity's
 * backup dialog.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

internal class BackupStateCollector(private val activity: NewChatRoomActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.showBackupDialog()
        } else {
            activity.hideBackupDialog()
        }
    }
}

/*
 * Turns each Boolean from a flow into showing (true) or hiding (false) the activity's backup
 * dialog.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 백업 다이얼로그를 띄우거나 없앤다.
 */
internal class BackupVisibilityCollector(private val activity: ChatRoomActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.showBackupDialog()
        } else {
            activity.hideBackupDialog()
        }
    }
}

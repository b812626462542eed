/*
 * Shows one dialog per emitted value. A non-empty value fills the export-completed string, and
 * null or empty selects the export-failed string.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.util.RocketDialogUtils
import kotlinx.coroutines.flow.FlowCollector

internal class BackupStatusFlowCollector(
    private val activity : NewChatRoomActivity
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        RocketDialogUtils.showDialog(
            activity,
            if (!value.isNullOrEmpty()) activity.getString(R.string.chat_room_setting_export_completed, value) else activity.getString(
                R.string.chat_room_setting_export_failed
            )
        )
    }
}

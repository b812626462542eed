/*
 * Shows one dialog per emitted backup result. A non-empty value is formatted into the
 * export-completed string, while null or empty shows the export-failed string instead.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.util.RocketDialogUtils
import kotlinx.coroutines.flow.FlowCollector

internal class BackupCompletedFlowCollector(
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

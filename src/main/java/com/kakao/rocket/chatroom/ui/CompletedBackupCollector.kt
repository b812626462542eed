/*
 * Shows one dialog per completed-backup result. A non-empty string is formatted into the
 * export-completed message, and a null or empty value yields the export-failed message.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.util.RocketDialogUtils
import kotlinx.coroutines.flow.FlowCollector

class CompletedBackupCollector(private val activity: ChatRoomActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val message = if (!value.isNullOrEmpty()) {
            activity.getString(R.string.chat_room_setting_export_completed, value)
        } else {
            activity.getString(R.string.chat_room_setting_export_failed)
        }
        RocketDialogUtils.showDialog(activity, message)
    }
}

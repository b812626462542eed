/*
 * Reacts to the assignee-setting screen's result: it reloads the chat room first and shows the
 * deleted dialog if the room is gone; otherwise an OK result shows a snackbar naming the new
 * assignee, or a removal snackbar when no data came back, and any other result code does nothing.
 */
package com.kakao.rocket.chatroom.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.google.android.material.snackbar.Snackbar
import com.kakao.rocket.R
import com.kakao.rocket.extension.show

private suspend fun NewChatRoomActivity.onAssigneeSettingResult(result: ActivityResult) {
    val chatRoom = viewModel.getChatRoom()
    if (chatRoom.isDeleted) {
        showChatRoomDeletedDialog()
    } else if (result.resultCode == Activity.RESULT_OK) {
        result.data?.let {
            // A missing extra becomes an empty string, so the message still formats.
            val nickname = it.getStringExtra("EXTRA_ASSIGNEE_NAME").orEmpty()
            val email = it.getStringExtra("EXTRA_ASSIGNEE_EMAIL").orEmpty()
            Snackbar.make(
                binding.root,
                getString(
                    R.string.chat_room_assignee_assigned_with_name_and_email, nickname, email
                ),
                Snackbar.LENGTH_SHORT
            ).show(2)
        } ?: Snackbar.make(binding.root, R.string.chat_room_assignee_removed, Snackbar.LENGTH_SHORT).show()
    }
}

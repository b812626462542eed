/*
 * Loads the chat room's labels and manager list, then stores the assigned manager and labels on
 * the activity and refreshes the extra-info views. If either request fails, a toast is shown and
 * the activity finishes without updating anything.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.R
import com.kakao.rocket.model.Manager
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.domain.repository.isSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun ChatRoomActivity.loadExtraInfo(showLoading: Boolean) {
    coroutineScope {
        if (showLoading) {
            layout.showWaitingDialog()
        }
        // Both requests start before either is awaited, so they run in parallel and coroutineScope
        // waits for both.
        val reqLabelList = async { requestChatRoomLabels() }
        val reqManagerList = async { requestManagerList() }

        val responseLabels = reqLabelList.await()
        val managerListResult = reqManagerList.await()
        if (showLoading) {
            layout.cancelWaitingDialog()
        }

        if (!(responseLabels.isSuccess() && managerListResult.isSuccess())) {
            layout.showToast(R.string.chat_room_data_invalid)
            finish()
            return@coroutineScope
        }

        assignedManager = ((managerListResult as PlusFriendApiResult.Success<*>).body as List<Manager>)
            .find { it.id == chatRoom.assigneeId }
        labels = (responseLabels as PlusFriendApiResult.Success<*>).body as List<ChatRoomLabel>

        layout.updateViews(chatRoomExtraViewEntity)
    }
}

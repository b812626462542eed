package com.kakao.rocket.chatroom.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.chatroom.domain.LoadChatLogsUseCase
import javax.inject.Inject

/**
 * The new chat room's backup view model: the same chat log export as ChatRoomBackupViewModel's, with
 * the same constructor (see its factory).
 */
class NewChatRoomBackupViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        loadChatLogsUseCase: LoadChatLogsUseCase
) : ChatRoomBackupViewModel(savedStateHandle, loadChatLogsUseCase) {

    class BackupException(msg: String, throwable: Throwable?) : ChatRoomBackupViewModel.BackupException(msg, throwable)
}

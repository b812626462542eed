/*
 * Turns a loading error into a BackupException that carries the error's throwable.
 */
package com.kakao.rocket.chatroom.ui

private suspend fun exportChatLogsError(e: com.kakao.rocket.v4.Error): Nothing {
    throw NewChatRoomBackupViewModel.BackupException("Error ChatLog Loading!", e.throwable)
}

/*
 * Rethrows a loading error as a BackupException wrapping its throwable, and never returns.
 */
package com.kakao.rocket.chatroom.ui

private suspend fun exportChatLogsNewError(e: com.kakao.rocket.v4.Error): Nothing {
    throw NewChatRoomBackupViewModel.BackupException("Error ChatLog Loading!", e.throwable)
}

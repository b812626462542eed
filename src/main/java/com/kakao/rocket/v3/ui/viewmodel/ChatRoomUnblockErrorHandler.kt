/*
 * Routes an unblock failure and its callback to handleChatRoomError.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v4.Error

internal suspend fun ChatRoomListViewModel.chatRoomUnblockErrorHandler(e: Error, onError: ((String) -> Unit)) { handleChatRoomError(e, onError) }

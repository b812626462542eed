/*
 * Sends a failed leave request's error and callback straight to handleChatRoomError.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v4.Error

internal suspend fun ChatRoomListViewModel.chatRoomLeaveErrorHandler(e: Error, onError: ((String) -> Unit)) { handleChatRoomError(e, onError) }

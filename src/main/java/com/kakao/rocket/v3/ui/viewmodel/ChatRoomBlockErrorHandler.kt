/*
 * Passes a failed block request's error and callback to the shared handleChatRoomError.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v4.Error

internal suspend fun ChatRoomListViewModel.chatRoomBlockErrorHandler(e: Error, onError: ((String) -> Unit)) { handleChatRoomError(e, onError) }

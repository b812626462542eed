package com.kakao.rocket.chatroom.ui

// Coroutine body launched from updateMemo: opens the title/memo editor in memo preview mode.
internal suspend fun ChatRoomActivity.startMemoPreview() {
    // Always opens in MEMO_PREVIEW; opening the memo in another mode needs a different type.
    startChatTitleMemoEditor(ChatRoomTitleMemoEditActivity.Type.MEMO_PREVIEW)
}

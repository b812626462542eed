/*
 * Collects chat log states from the view model, passes each list to the adapter and to
 * layerViewModel, then scrolls. Default states scroll for a pending redirect action or, the first
 * time only, to the last read log; Search states scroll to the target log.
 */
package com.kakao.rocket.chatroom.ui

internal suspend fun NewChatRoomActivity.observeChatLogs() {
    viewModel.collectChatLogs { state ->
        when (state) {
            is ChatLogsUiState.Idle -> {}

            is ChatLogsUiState.Default -> {
                // 기본 채팅로그 처리
                chatLogAdapter.setChatLogList(state.items.toList(), viewModel.getChatRoom().isFriend, state.updateType)
                layerViewModel.increment(state.items.toList())

                // 리디렉션 액션이 있는 경우만 처리하고 종료
                if (redirectAction != null) {
                    scrollToBottom()
                    redirectAction?.invoke()
                    // Cleared after it runs, so each redirect action fires for one emission only.
                    redirectAction = null
                } else if (!isInitialized) {
                    // 최초 초기화 시에만 마지막 읽은 위치로 스크롤
                    isInitialized = true
                    scrollToLastReadChatLog()
                }
            }

            is ChatLogsUiState.Search -> {
                // 검색 결과 처리
                isSettingSearchResults = true
                chatLogAdapter.setChatLogList(state.items.toList(), viewModel.getChatRoom().isFriend)
                layerViewModel.increment(state.items.toList())

                // 타겟 채팅로그로 스크롤
                scrollToSearchChatLog(state.targetChatLogId)
            }
        }
    }
}

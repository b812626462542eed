package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.log.Logger

suspend fun ChatRoomViewModel.chatLogReceivedHandler(chatLog: ChatLog) {
    // Any exception is only logged, so the remaining steps are skipped silently.
    try {
        // 종료된 대화방이면 다시 진행 중으로 되돌린다.
        if (chatRoomHolder.getChatRoom().isDone) {
            chatRoomHolder.getChatRoom().isDone = false

            emitExtraViewUpdate(uiEvent)
        }

        PlusFriendDaoHelper.insert(chatLog)

        // 대화방 USER_LAST_SEEN_LOG_ID 값 업데이트
        if (!chatLog.isMine(profileId)) {
            // Only other users' logs move the last seen id, and to prevId, not this log's id.
            updateUserLastSeenLogId(chatLog.prevId)
        }

        // MARK_READ
        sendMarkIfNeed(chatLog.id, isForceMark = false)

        // 현재 채팅방에 표시되어 있는 로그 regionLog 에 새 메시지 반영
        if (find(chatLogsState, chatLog.prevId) != null) {
            chatLogsState.add(chatLog)
        }

        // 보여주는 정책이 있는 로그가 입력되면 보여준다.
        if (chatLog.needQuickView()) {
            uiEvent.emit(ChatRoomUiEvent.ChatLogReceived(chatLog))
        }

        // 현재 채팅방에 표시되어 있는 로그 regionLog 이 최신인지 판단해야 한다. 그렇지 않은 경우에는 아무것도 안함
        if (!containLatestChatLogs()) return

        // 현재 채팅방에 표시되어 있는 로그 regionLog 가 최신인 경우, 스크롤을 맨 아래로 내린다.
        uiEvent.emit(ChatRoomUiEvent.MoveScrollToBottom)
        // 이 경우 다음 결과를 한번 더 불러온다.
        loadMoreChatLogs(ChatLogDirection.Next, isReceived = true)
    } catch (e: Exception) {
        Logger.e(e)
    }
}

package com.kakao.rocket.chatroom.core

import com.kakao.rocket.chat.SendingChatLog

/**
 * The logs of one room still being sent, in the order they were added.
 */
class SendingChatLogList : ArrayList<SendingChatLog>()

/*
 * Updates a stored chat log, picking the repository by runtime type so that logs still being sent
 * are kept apart from delivered ones.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chatroom.data.ChatLogRepository
import com.kakao.rocket.chatroom.data.SendingRepository
import javax.inject.Inject

class UpdateChatLogUseCase @Inject constructor(
    private val chatLogRepository: ChatLogRepository,
    private val sendingChatLogRepository: SendingRepository,
) {
    suspend operator fun invoke(chatLog: ChatLog) {
        // The smart cast lets SendingChatLog go to the sending repository; every other ChatLog
        // goes to the regular one.
        if (chatLog is SendingChatLog) {
            sendingChatLogRepository.update(chatLog)
        } else {
            chatLogRepository.update(chatLog)
        }
    }
}

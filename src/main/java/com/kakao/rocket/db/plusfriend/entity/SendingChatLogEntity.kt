/*
 * Flattens a SendingChatLog into a record of plain values: status is stored as its nullable Int
 * value and vField as its toString() text.
 */
package com.kakao.rocket.db.plusfriend.entity

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog

data class SendingChatLogEntity(
        val id: Long,
        val type: Int,
        val chatRoomId: Long,
        val profileId: Long,
        val attachment: String?,
        val message: String?,
        val status: Int?,
        val sendAt: Long,
        val vfield: String?
) {
    companion object {
        /**
         * Copies each field in the same order as the constructor; a null status stays null instead
         * of getting a default.
         */
        fun newInstance(sendingChatLog: SendingChatLog): SendingChatLogEntity {
            return SendingChatLogEntity(
                    sendingChatLog.id,
                    sendingChatLog.type,
                    sendingChatLog.chatRoomId,
                    sendingChatLog.profileId,
                    sendingChatLog.attachment,
                    sendingChatLog.message,
                    sendingChatLog.status?.value,
                    sendingChatLog.sendAt,
                    sendingChatLog.vField.toString()
            )
        }
    }
}

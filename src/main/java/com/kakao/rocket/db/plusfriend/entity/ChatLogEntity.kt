/*
 * Converts a ChatLog into a storage row of numbers and strings. The companion factory reads the
 * log once, adds the deleted flag to the stored type, serializes the supplement to JSON, and
 * encrypts the message through the log itself. It keeps the attachment only as an EncryptedString.
 */
package com.kakao.rocket.db.plusfriend.entity

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.db.plusfriend.EncryptedString

import kotlinx.serialization.encodeToString

data class ChatLogEntity(
    val id: Long,
    val chatRoomId: Long,
    val prevId: Long,
    val sendAt: Long,
    val type: Int,
    val attachment: String?,
    val supplement: String?,
    val message: String?,
    val profileId: Long,
    val authorId: Long,
    val managerId: Long,
    val orderConfirmed: Int,
    val vfield: String?,
    val vfield2: String?,
    val enc: String?,
    val encryptedAttachment: EncryptedString?
) {
    companion object {
        /**
         * authorId takes the attached author's id when there is one and the log's own authorId
         * otherwise. managerId becomes 0 when no manager is attached.
         */
        fun newInstance(chatLog: ChatLog) = ChatLogEntity(
            id = chatLog.id,
            chatRoomId = chatLog.chatRoomId,
            prevId = chatLog.prevId,
            sendAt = chatLog.sendAt,
            // deleted logs are marked with the 0x4000 flag in the stored type
            type = if (chatLog.deleted) chatLog.type or 0x4000 else chatLog.type,
            // the attachment is stored only in encrypted form, see encryptedAttachment
            attachment = null,
            supplement = chatLog.supplement?.let {
                // A null supplement stays null and is not encoded, so only supplements that are
                // present become JSON text.
                RocketJson.get().encodeToString(it)
            },
            message = chatLog.encrypt(chatLog.message),
            profileId = chatLog.profileId,
            authorId = chatLog.author?.id ?: chatLog.authorId,
            managerId = chatLog.manager?.id ?: 0L,
            orderConfirmed = chatLog.orderConfirmed,
            vfield = chatLog.oldVfield,
            vfield2 = chatLog.vField.toString(),
            enc = chatLog.enc,
            encryptedAttachment = chatLog.attachment?.let { EncryptedString(it) }
        )
    }
}

package com.kakao.rocket.chat

import android.text.TextUtils
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.ui.picker.editor.VideoEncoder.VideoEditInfo
import io.reactivex.Maybe
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class SendingChatLog : ChatLog {
    /**
     * Set only by the constructors; an instance built by deserialization has none, so
     * getDisplayName and getUserId need one made through a constructor.
     */
    @Transient
    private lateinit var accountPreference: AccountPreference

    var uploadToken: String = ""
        get() {
            // The value lives in vField; the getter never reads the backing field, so a missing
            // key reads as "".
            return vField.getString("upload_token") ?: ""
        }
        set(uploadToken) {
            vField.put("upload_token", uploadToken)
            field = uploadToken
        }

    var lastUpdateTime: Long = -1
        get() {
            // Kept in vField as a decimal string, e.g. 1700 is stored as "1700". A non-numeric
            // value makes toLong throw.
            val lastUpdateTime = vField.getString("last_update_time")
            return if (lastUpdateTime != null) {
                lastUpdateTime.toLong()
            } else sendAt
        }
        set(lastUpdateTime) {
            vField.put("last_update_time", java.lang.Long.toString(lastUpdateTime))
            field = lastUpdateTime
        }

    override val displayName: String
        get() {
            val name = accountPreference.getMeName()
            return if (TextUtils.isEmpty(name)) "(알수없음)" else name
        }

    fun getSendingAttachment(): SendingAttachment? {
        val attachment = attachmentObj
        return if (attachment is SendingAttachment) {
            attachment
        } else null
    }

    override val userId: Long
        get() {
            // Falls back to 0 when no account is signed in.
            return if (accountPreference.getMe() != null) accountPreference.getMeId() else 0
        }

    /**
     * A sending log is always the local user's, whatever profileId is passed.
     */
    override fun isMine(profileId: Long): Boolean {
        return true
    }

    override fun toString(): String {
        return "SendingChatLog{" +
                "id=" + id +
                ", sendAt=" + sendAt +
                ", chatId=" + chatRoomId +
                ", prevId=" + prevId +
                ", type=" + type +
                ", attachment='" + attachment + '\''.toString() +
                ", attachmentObj=" + attachmentObj +
                ", supplement='" + supplement + '\''.toString() +
                ", message='" + message + '\''.toString() +
                ", profileId=" + profileId +
                ", author=" + author +
                ", manager=" + manager +
                ", orderConfirmed=" + orderConfirmed +
                ", status=" + status +
                ", vField=" + (if (vField == null) "null" else vField.toString()) +
                ", enc='" + enc + '\''.toString() +
                '}'.toString()
    }


    override fun useScrap(): Boolean {
        return false
    }

    /**
     * Restores a stored log; vFieldJson is handed to VField as is.
     */
    constructor(accountPreference: AccountPreference,
                id: Long,
                chatId: Long,
                type: Int,
                attachment: String?,
                attachmentObj: Attachment?,
                message: String?,
                profileId: Long,
                status: ChatLog.Status?,
                sendAt: Long,
                vFieldJson: String?) {
        this.accountPreference = accountPreference
        this.id = id
        this.chatRoomId = chatId
        this.type = type
        this.attachment = attachment
        this.attachmentObj = attachmentObj
        this.message = message
        this.profileId = profileId
        this.status = status
        this.sendAt = sendAt
        this.vField = VField(vFieldJson)
    }

    /**
     * Builds a fresh outgoing log. Status always starts as SENDING.
     */
    private constructor(accountPreference: AccountPreference,
                        profileId: Long,
                        chatId: Long,
                        chatMessageType: ChatMessageType,
                        attachmentString: String?,
                        attachment: Attachment?,
                        videoEditInfo: VideoEditInfo?) {
        this.accountPreference = accountPreference
        this.profileId = profileId
        this.chatRoomId = chatId
        this.attachment = attachmentString
        this.attachmentObj = attachment
        this.type = chatMessageType.id
        // Default preview text per message type; files show their own name when known
        this.message = if (this.type == ChatMessageType.Photo.id)
            "사진"
        else if (this.type == ChatMessageType.File.id)
            (if (attachment is SendingAttachment) {
                // A file shows its own name when it has one, else the generic label.
                attachment.fileName ?: "파일"
            } else "파일")
        else if (this.type == ChatMessageType.MultiPhoto.id)
            "묶음 이미지"
        else if (this.type == ChatMessageType.Video.id)
            "동영상"
        else
            ""

        if (this.type == ChatMessageType.Photo.id)
            this.message = "사진"
        this.status = ChatLog.Status.SENDING
        // Send time is taken when the log is created, not when it is sent.
        this.sendAt = DateUtil.getUniqueTimeMillis()
        // Edit settings travel as JSON inside vField under "videoEditInfo".
        videoEditInfo?.let {
            vField.put("videoEditInfo", RocketJson.get().encodeToString(VideoEditInfo.serializer(), it))
        }
    }

    companion object {

        fun create(accountPreference: AccountPreference,
                   profileId: Long,
                   chatRoomId: Long,
                   type: ChatMessageType,
                   attachment: Attachment? = null,
                   videoEditInfo: VideoEditInfo? = null): SendingChatLog {
            // Keeps both the JSON string and the object, so the two describe the same attachment.
            return SendingChatLog(
                    accountPreference,
                    profileId,
                    chatRoomId,
                    type,
                    attachment?.toJson(),
                    attachment,
                    videoEditInfo)
        }

        fun createSendingChatLog(accountPreference: AccountPreference,
                                 profileId: Long,
                                 chatRoomId: Long,
                                 type: ChatMessageType?,
                                 attachmentObj: Attachment?): Maybe<SendingChatLog> {
            // A null type gives an empty Maybe rather than an error.
            return Maybe.create<SendingChatLog> { emitter ->
                if (type == null) {
                    emitter.onComplete()
                } else {
                    emitter.onSuccess(SendingChatLog(accountPreference, profileId, chatRoomId, type,
                            attachmentObj?.toJson(),
                            attachmentObj, null))
                }
                // After onSuccess this completion is ignored, since a Maybe ends at its first
                // terminal signal.
                emitter.onComplete()
            }
        }

        fun createSendingChatLog2(accountPreference: AccountPreference,
                                  profileId: Long,
                                  chatId: Long,
                                  type: ChatMessageType,
                                  attachmentObj: Attachment?,
                                  videoEditInfo: VideoEditInfo?): SendingChatLog {
            // Same as create, but every argument must be passed.
            return SendingChatLog(accountPreference, profileId, chatId, type,
                    attachmentObj?.toJson(),
                    attachmentObj, videoEditInfo)
        }


    }
}

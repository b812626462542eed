/*
 * Models each kind of message a user can send into a chat room and turns it into a SendingChatLog.
 * Every variant calls SendingChatLog.create with the account preference, the profile id, the room
 * id and its own message type. Text sets the message body on the new log. The media variants
 * attach a SendingAttachment built from local media or from a file. Photo and MultiPhoto share
 * createForPhoto, Video also passes optional edit info, and File resolves its uri to a local file
 * before it builds the log.
 */
package com.kakao.rocket.chatroom.domain

import android.net.Uri

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalVideoMedia
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.ui.picker.editor.VideoEncoder
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.MediaUtils

sealed interface Content {
    /**
     * A getter with no backing field, so it is read from PreferenceAccessor on every access and
     * the variants hold no preference state of their own.
     */
    val accountPreference: AccountPreference
        get() = PreferenceAccessor.accountPreference

    /**
     * Each variant fixes this value and passes it to create, so the log records the matching
     * message type.
     */
    val chatMessageType: ChatMessageType

    fun createSendingChatLog(profileId: Long, chatRoomId: Long): SendingChatLog

    data class Text(val text: String) : Content {
        override val chatMessageType: ChatMessageType = ChatMessageType.Text
        override fun createSendingChatLog(profileId: Long, chatRoomId: Long): SendingChatLog {
            return SendingChatLog.create(
                accountPreference,
                profileId,
                chatRoomId,
                chatMessageType
            ).apply {
                // The body is set on the new log inside apply, after create returns.
                message = text
            }
        }
    }

    data class Photo(val image: LocalImageMedia) : Content {
        override val chatMessageType: ChatMessageType = ChatMessageType.Photo
        override fun createSendingChatLog(profileId: Long, chatRoomId: Long): SendingChatLog {
            return SendingChatLog.create(
                accountPreference,
                profileId,
                chatRoomId,
                chatMessageType,
                attachment = SendingAttachment.createForPhoto(image)
            )
        }
    }

    data class MultiPhoto(val imageList: MutableList<LocalImageMedia>) : Content {
        override val chatMessageType: ChatMessageType = ChatMessageType.MultiPhoto
        override fun createSendingChatLog(profileId: Long, chatRoomId: Long): SendingChatLog {
            return SendingChatLog.create(
                accountPreference,
                profileId,
                chatRoomId,
                chatMessageType,
                attachment = SendingAttachment.createForPhoto(*imageList.toTypedArray())
            )
        }
    }

    /**
     * editInfo may be null; it is passed to create unchanged, after the attachment.
     */
    data class Video(val video: LocalVideoMedia, val editInfo: VideoEncoder.VideoEditInfo?) :
        Content {
        override val chatMessageType: ChatMessageType = ChatMessageType.Video
        override fun createSendingChatLog(profileId: Long, chatRoomId: Long): SendingChatLog {
            return SendingChatLog.create(
                accountPreference,
                profileId,
                chatRoomId,
                chatMessageType,
                SendingAttachment.createForVideo(
                    video,
                    MediaUtils.getFileName(
                        GlobalApplication.instance,
                        video.uri
                    )
                ),
                editInfo
            )
        }
    }

    data class File(val uri: Uri) : Content {
        override val chatMessageType: ChatMessageType = ChatMessageType.File
        override fun createSendingChatLog(profileId: Long, chatRoomId: Long): SendingChatLog {
            // Uses the application singleton as the context, because this method receives none.
            val context = GlobalApplication.instance
            // When getFileForUpload returns null, the method throws IllegalArgumentException
            // instead of building a log, so callers must expect it for File content.
            val localFile = FileUtils.getFileForUpload(context, uri)
                ?: throw IllegalArgumentException("Invalid file uri")
            return SendingChatLog.create(
                accountPreference,
                profileId,
                chatRoomId,
                chatMessageType,
                attachment = SendingAttachment.createForFile(
                    localPath = localFile.absolutePath,
                    fileName = MediaUtils.getFileName(context, uri),
                    mimeType = context.contentResolver.getType(uri),
                    size = localFile.length()
                )
            )
        }
    }
}

/*
 * Maps stored attachment JSON to typed Attachment subclasses and back through the shared
 * RocketJson instance. deserialize picks the class from the message type, or SendingAttachment
 * whenever the sending flag is set. It then keeps the result only if isValid passes, except for
 * Link. Blank input, unmapped types, parse errors and invalid data all yield null.
 */
package com.kakao.rocket.chat.attachment

import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.core.serialization.RocketJson
import kotlinx.serialization.encodeToString
import kotlinx.serialization.serializer

object AttachmentSerializer {
    val json = RocketJson.get()

    fun deserialize(messageType: ChatMessageType, jsonString: String?, isSendingAttachment: Boolean = false): Attachment? {
        // Null, empty and whitespace-only strings return null without parsing.
        if (jsonString.isNullOrBlank()) return null
        return try {
            // The sending flag takes precedence over the message type, so any type decodes as
            // SendingAttachment here.
            val deserialized = if (isSendingAttachment) {
                json.decodeFromString(SendingAttachment.serializer(), jsonString)
            } else {
                when (messageType) {
                    ChatMessageType.Text -> json.decodeFromString(TextAttachment.serializer(), jsonString)
                    ChatMessageType.Photo -> json.decodeFromString(PhotoAttachment.serializer(), jsonString)
                    ChatMessageType.Video -> json.decodeFromString(VideoAttachment.serializer(), jsonString)
                    ChatMessageType.Audio -> json.decodeFromString(AudioAttachment.serializer(), jsonString)
                    ChatMessageType.Link -> json.decodeFromString(LinkV3Attachment.serializer(), jsonString)
                    ChatMessageType.File -> json.decodeFromString(FileAttachment.serializer(), jsonString)
                    ChatMessageType.MultiPhoto -> json.decodeFromString(MultiPhotoAttachment.serializer(), jsonString)
                    else -> null
                }
            }
            if (deserialized != null) {
                // Link attachments are returned without the validity check
                if (messageType == ChatMessageType.Link || deserialized.isValid()) {
                    return deserialized
                }
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The serializer is chosen by the static type T, unlike Attachment.toJson, which uses the
     * runtime class.
     */
    inline fun <reified T : Attachment> serialize(attachment: T): String = json.encodeToString(serializer<T>(), attachment)
    fun serializeText(attachment: TextAttachment): String = json.encodeToString(attachment)
    fun serializeSending(attachment: SendingAttachment): String = json.encodeToString(attachment)
    fun serializePhoto(attachment: PhotoAttachment): String = json.encodeToString(attachment)
    fun serializeVideo(attachment: VideoAttachment): String = json.encodeToString(attachment)
    fun serializeAudio(attachment: AudioAttachment): String = json.encodeToString(attachment)
    fun serializeLinkV3(attachment: LinkV3Attachment): String = json.encodeToString(attachment)
    fun serializeFile(attachment: FileAttachment): String = json.encodeToString(attachment)
    fun serializeMultiPhoto(attachment: MultiPhotoAttachment): String = json.encodeToString(attachment)
}

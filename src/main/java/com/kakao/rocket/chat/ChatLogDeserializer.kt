/*
 * Builds a ChatLog from chat log JSON and keeps its attachment in two forms: the raw JSON text and
 * a typed Attachment. The attachment key is cut out first, and the numeric message type picks the
 * attachment class. A plain Gson instance then fills the remaining fields, and both attachment
 * forms are set on the result. The string overload of deserializeAttachment parses the text and
 * hands off to the JsonElement overload, which does all class selection, error handling and
 * validity filtering.
 */
package com.kakao.rocket.chat

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.AudioAttachment
import com.kakao.rocket.chat.attachment.FileAttachment
import com.kakao.rocket.chat.attachment.LinkV3Attachment
import com.kakao.rocket.chat.attachment.MultiPhotoAttachment
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.chat.attachment.TextAttachment
import com.kakao.rocket.chat.attachment.VideoAttachment

import java.io.StringReader
import java.lang.reflect.Type

class ChatLogDeserializer : JsonDeserializer<ChatLog> {

    /**
     * No adapters are registered here, so camelCase fields map to snake_case keys, e.g.
     * attachmentObj to attachment_obj.
     */
    private val gson: Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ChatLog {
        // Removing the key before the plain Gson pass keeps that pass from reading it; the
        // caller's JsonObject loses the key as well.
        val attachmentJsonElement = json.asJsonObject.remove("attachment")

        // An empty object {} counts like a missing key: both attachment forms become null.
        val attachmentString = if (attachmentJsonElement != null && attachmentJsonElement.asJsonObject.size() > 0) {
            attachmentJsonElement.toString()
        } else {
            null
        }

        val attachment = if (attachmentJsonElement != null && attachmentJsonElement.asJsonObject.size() > 0) {
            // Chat logs always take the received path here, never the sending one.
            val type = json.asJsonObject.get("type").asInt
            deserializeAttachment(ChatMessageType.convert(type), attachmentJsonElement, false)
        } else {
            null
        }

        val chatLog: ChatLog = gson.fromJson(json, ChatLog::class.java)
        chatLog.attachment = attachmentString
        chatLog.attachmentObj = attachment

        return chatLog
    }

    fun deserializeAttachment(messageType: ChatMessageType, jsonAttachment: String?, isSendingAttachment: Boolean): Attachment? {
        return if (jsonAttachment != null) {
            // Text such as "{}" parses to an empty object and returns null, matching the
            // element-based path.
            val json = Streams.parse(JsonReader(StringReader(jsonAttachment)))

            if (json != null && json.asJsonObject.size() > 0) {
                deserializeAttachment(messageType, json, isSendingAttachment)
            } else {
                null
            }
        } else {
            null
        }
    }

    fun deserializeAttachment(messageType: ChatMessageType, jsonAttachment: JsonElement, isSendingAttachment: Boolean): Attachment? {
        var attachment: Attachment? = null

        // Sending attachments all use one class whatever the message type, but they still go
        // through the validity check below.
        if (isSendingAttachment) {
            attachment = gson.fromJson(jsonAttachment, SendingAttachment::class.java)
        } else {
            try {
                attachment = when (messageType) {
                    ChatMessageType.Text -> gson.fromJson(jsonAttachment, TextAttachment::class.java)
                    ChatMessageType.Photo -> gson.fromJson(jsonAttachment, PhotoAttachment::class.java)
                    ChatMessageType.Video -> gson.fromJson(jsonAttachment, VideoAttachment::class.java)
                    ChatMessageType.Audio -> gson.fromJson(jsonAttachment, AudioAttachment::class.java)
                    ChatMessageType.Link -> gson.fromJson(jsonAttachment, LinkV3Attachment::class.java)
                    ChatMessageType.File -> gson.fromJson(jsonAttachment, FileAttachment::class.java)
                    ChatMessageType.MultiPhoto -> gson.fromJson(jsonAttachment, MultiPhotoAttachment::class.java)
                    // These loaders take the element re-serialized to a string rather than the
                    // element itself.
                    ChatMessageType.Leverage -> LeverageAttachment.loadLeverageAttachment(jsonAttachment.toString())
                    ChatMessageType.PlusLeverage -> PlusLeverageAttachment.loadLeverageAttachment(jsonAttachment.toString())
                    else -> null
                }
            } catch (e: Exception) {
                // On the received path, any parse or mapping failure only logs and yields null, so
                // one bad attachment does not fail the whole chat log.
                e.printStackTrace()
                attachment = null
            }
        }

        // Link attachments are kept even when they are not valid
        if (attachment != null && !attachment.isValid() && messageType !== ChatMessageType.Link) {
            // Invalid sending attachments are dropped too, since this check runs on both paths.
            attachment = null
        }

        return attachment
    }
}

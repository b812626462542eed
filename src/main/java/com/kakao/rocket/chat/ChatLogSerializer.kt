/*
 * Converts a ChatLog to and from one flat JSON object and refuses any encoder or decoder that is
 * not JSON. Encoding writes the plain fields directly, nested author, manager, supplement and
 * status through the shared json instance, and the attachment both as its stored string and as the
 * attachment object's toJson text. Decoding reads each field with a fallback default, decodes
 * nested objects so that a failure is logged and becomes null, then builds a typed Attachment
 * through deserializeAttachment, picked by the converted message type. The two public
 * deserializeAttachment overloads can also be called directly; the string overload parses the text
 * and passes the element to the other.
 */
package com.kakao.rocket.chat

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
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.User

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

object ChatLogSerializer : KSerializer<ChatLog> {

    /**
     * Obtained once, when the object is first initialized, and reused for every nested encode,
     * decode and parse in this serializer.
     */
    private val json = RocketJson.get()

    /**
     * No elements are declared, so the field layout exists only in the JsonObject built and read
     * below, which is why both directions need a JSON encoder or decoder.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ChatLog")

    override fun serialize(encoder: Encoder, value: ChatLog) {
        // JSON 형식으로 인코딩
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw IllegalStateException("ChatLogSerializer only works with JSON")
        
        // Nullable properties are left out rather than written as JSON null; every non-null scalar
        // is always written.
        val jsonObject = buildJsonObject {
            put("id", JsonPrimitive(value.id))
            put("send_at", JsonPrimitive(value.sendAt))
            put("chat_id", JsonPrimitive(value.chatRoomId))
            put("prev_id", JsonPrimitive(value.prevId))
            put("type", JsonPrimitive(value.type))
            value.message?.let { put("message", JsonPrimitive(it)) }
            put("profile_id", JsonPrimitive(value.profileId))
            put("author_id", JsonPrimitive(value.authorId))
            put("order_confirmed", JsonPrimitive(value.orderConfirmed))
            value.oldVfield?.let { put("old_vfield", JsonPrimitive(it)) }
            value.enc?.let { put("enc", JsonPrimitive(it)) }
            // The stored attachment text goes out as a string primitive, not as a nested object;
            // on decode it is parsed back from either form.
            value.attachment?.let { put("attachment", JsonPrimitive(it)) }
            // attachment_obj holds the object's toJson output as a string and is skipped when that
            // output is empty. deserialize never reads this key; it rebuilds attachmentObj from
            // "attachment" instead.
            value.attachmentObj?.let { 
                val attachmentJson = it.toJson()
                if (attachmentJson.isNotEmpty()) {
                    put("attachment_obj", JsonPrimitive(attachmentJson))
                }
            }
            value.author?.let { 
                put("author", json.encodeToJsonElement(Author.serializer(), it))
            }
            value.manager?.let { 
                put("manager", json.encodeToJsonElement(User.serializer(), it))
            }
            value.supplement?.let { 
                put("supplement", json.encodeToJsonElement(Supplement.serializer(), it))
            }
            value.status?.let { 
                put("status", json.encodeToJsonElement(ChatLog.Status.serializer(), it))
            }
        }
        
        // The whole object is emitted in one call, so key order follows the put calls above.
        jsonEncoder.encodeJsonElement(jsonObject)
    }

    override fun deserialize(decoder: Decoder): ChatLog {
        // JSON 형식으로 디코딩
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw IllegalArgumentException("ChatLogSerializer only works with JSON")
        
        val jsonElement = jsonDecoder.decodeJsonElement()
        // jsonObject throws IllegalArgumentException when the top-level value is an array or
        // primitive, so such input fails the whole decode.
        val jsonObject = jsonElement.jsonObject
        
        // longOrNull works on the primitive's text, so "42" and 42 both give 42, while a missing
        // key, JSON null or non-numeric text gives 0. A nested object here makes jsonPrimitive
        // throw instead.
        val id = jsonObject["id"]?.jsonPrimitive?.longOrNull ?: 0L
        val sendAt = jsonObject["send_at"]?.jsonPrimitive?.longOrNull ?: 0L
        val chatRoomId = jsonObject["chat_id"]?.jsonPrimitive?.longOrNull ?: 0L
        val prevId = jsonObject["prev_id"]?.jsonPrimitive?.longOrNull ?: 0L
        val typeRaw = jsonObject["type"]?.jsonPrimitive?.intOrNull ?: 0
        // The raw int, 0 when absent, is mapped by getOriginalType before storage; the attachment
        // step later applies ChatMessageType.convert to this result.
        val type = ChatMessageType.getOriginalType(typeRaw)
        val message = jsonObject["message"]?.jsonPrimitive?.content
        val profileId = jsonObject["profile_id"]?.jsonPrimitive?.longOrNull ?: 0L
        val authorId = jsonObject["author_id"]?.jsonPrimitive?.longOrNull ?: 0L
        val orderConfirmed = jsonObject["order_confirmed"]?.jsonPrimitive?.intOrNull ?: 0
        val oldVfield = jsonObject["old_vfield"]?.jsonPrimitive?.content
        val enc = jsonObject["enc"]?.jsonPrimitive?.content
        // Read from "is_deleted", a key that serialize never writes, so a ChatLog encoded by this
        // object decodes with deleted false.
        val deleted = jsonObject["is_deleted"]?.jsonPrimitive?.booleanOrNull ?: false
        
        // Author
        val author = jsonObject["author"]?.let { authorElement ->
            try {
                // A malformed author is logged and becomes null, so one bad nested value does not
                // fail the whole ChatLog; manager, supplement and status follow the same rule.
                json.decodeFromJsonElement(Author.serializer(), authorElement)
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }
        
        // Manager
        val manager = jsonObject["manager"]?.let { managerElement ->
            try {
                json.decodeFromJsonElement(User.serializer(), managerElement)
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }
        
        // Supplement
        val supplement = jsonObject["supplement"]?.let { suppElement ->
            try {
                json.decodeFromJsonElement(Supplement.serializer(), suppElement)
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }
        
        // Status
        val status = jsonObject["status"]?.let { statusElement ->
            try {
                json.decodeFromJsonElement(ChatLog.Status.serializer(), statusElement)
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }
        
        // Attachment raw (원문 문자열 보존)
        var attachmentRaw: String? = null
        var attachmentObj: Attachment? = null
        // Only a non-empty object, given directly or as a string holding one, is read. Any other
        // form leaves both attachment and attachmentObj null. The raw string is the compact
        // rendering of the parsed object, not the received text.
        jsonObject["attachment"]?.let { rawElement ->
            val attachElement = if (rawElement is JsonPrimitive && rawElement.isString) {
                try {
                    // A string attachment is parsed as JSON text, for example "{\"k\":1}" becomes
                    // an object with one key.
                    json.parseToJsonElement(rawElement.content)
                } catch (e: Exception) {
                    Logger.e(e)
                    // On a parse failure the original string primitive is kept, which then fails
                    // the object check below and leaves both attachment fields null.
                    rawElement
                }
            } else {
                rawElement
            }
            if (attachElement is JsonObject && attachElement.isNotEmpty()) {
                attachmentRaw = attachElement.toString()
                // isSendingAttachment is false here, so decoding a ChatLog never yields a
                // SendingAttachment.
                attachmentObj = deserializeAttachment(ChatMessageType.convert(type), attachElement, false)
            }
        }
        
        // Built with the no-argument constructor and setters; any ChatLog property not set here
        // keeps its default value.
        return ChatLog().apply {
            this.id = id
            this.sendAt = sendAt
            this.chatRoomId = chatRoomId
            this.prevId = prevId
            this.type = type
            this.attachment = attachmentRaw
            this.attachmentObj = attachmentObj
            this.message = message
            this.profileId = profileId
            this.author = author
            this.authorId = authorId
            this.manager = manager
            this.orderConfirmed = orderConfirmed
            this.supplement = supplement
            this.status = status
            this.oldVfield = oldVfield
            this.enc = enc
            this.deleted = deleted
        }
    }

    fun deserializeAttachment(messageType: ChatMessageType, jsonString: String?, isSendingAttachment: Boolean): Attachment? {
        // Null, empty or whitespace-only text returns null without logging; only a parse failure
        // is logged.
        if (jsonString.isNullOrBlank()) return null
        return try {
            val jsonElement = json.parseToJsonElement(jsonString)
            deserializeAttachment(messageType, jsonElement, isSendingAttachment)
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    fun deserializeAttachment(messageType: ChatMessageType, jsonElement: JsonElement, isSendingAttachment: Boolean): Attachment? {
        // Anything other than a JSON object, and the empty object {}, gives null before any type
        // is tried.
        if (jsonElement !is JsonObject || jsonElement.isEmpty()) {
            return null
        }
        // The compact text is needed only by the two Leverage branches, whose loaders take a
        // string rather than a JsonElement.
        val jsonStr = jsonElement.toString()
        
        var attachment: Attachment? = null
        try {
            attachment = when {
                // This branch is checked first, so it wins whatever the message type is.
                isSendingAttachment -> json.decodeFromJsonElement(SendingAttachment.serializer(), jsonElement)
                messageType == ChatMessageType.Text -> json.decodeFromJsonElement(TextAttachment.serializer(), jsonElement)
                messageType == ChatMessageType.Photo -> json.decodeFromJsonElement(PhotoAttachment.serializer(), jsonElement)
                messageType == ChatMessageType.Video -> json.decodeFromJsonElement(VideoAttachment.serializer(), jsonElement)
                messageType == ChatMessageType.Audio -> json.decodeFromJsonElement(AudioAttachment.serializer(), jsonElement)
                messageType == ChatMessageType.Link -> json.decodeFromJsonElement(LinkV3Attachment.serializer(), jsonElement)
                messageType == ChatMessageType.File -> json.decodeFromJsonElement(FileAttachment.serializer(), jsonElement)
                messageType == ChatMessageType.MultiPhoto -> json.decodeFromJsonElement(MultiPhotoAttachment.serializer(), jsonElement)
                messageType == ChatMessageType.Leverage -> LeverageAttachment.loadLeverageAttachment(jsonStr)
                messageType == ChatMessageType.PlusLeverage -> PlusLeverageAttachment.loadLeverageAttachment(jsonStr)
                else -> null
            }
        } catch (e: Exception) {
            // The exception is logged and attachment stays null instead of the error reaching the
            // caller.
            Logger.e(e)
        }
        
        // A null attachment counts as invalid, so a failed decode gives null for every type, Link
        // included.
        val isAttachmentValid = attachment?.isValid() == true
        // Link type은 valid 여부와 상관 없이 객체를 반환한다.
        // 나머지 type은 valid한 attachment만 생성 (invalid면 null 반환)
        return when {
            // For example, a Photo attachment whose isValid() is false returns null, while a Link
            // attachment in the same state is still returned.
            messageType == ChatMessageType.Link -> attachment
            isAttachmentValid -> attachment
            else -> null
        }
    }
}

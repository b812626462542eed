/*
 * Serializes an attachment by passing its toJson() result through the Gson context; a null
 * toJson() yields null.
 */
package com.kakao.rocket.chat

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.kakao.rocket.chat.attachment.Attachment

import java.lang.reflect.Type

class SendAttachmentSerializer : JsonSerializer<Attachment> {

    override fun serialize(src: Attachment, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        return src.toJson()?.let { context.serialize(it) }
    }
}

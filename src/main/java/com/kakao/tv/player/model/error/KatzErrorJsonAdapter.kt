/*
 * Reads and writes KatzError JSON through Moshi, mapping nine keys to constructor parameters via
 * an index table and delegating each value to an adapter for its type. fromJson collects fields
 * into locals as keys arrive, skips unknown keys and builds the object after the closing brace. As
 * a result, a missing or null message throws while other absent fields stay null. toJson writes
 * every key in a fixed order regardless of value. One nullable String adapter is shared by code,
 * displayMessage, checkUrl and metaUrl.
 */
package com.kakao.tv.player.model.error

import com.kakao.tv.player.model.AdditionalInfo
import com.kakao.tv.player.model.katz.KatzActionRequest
import com.kakao.tv.player.model.katz.KatzWS
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class KatzErrorJsonAdapter(moshi: Moshi) : JsonAdapter<KatzError>() {
    /**
     * Positions 0 to 8 must stay aligned with the when-branches in fromJson, so adding a key means
     * extending both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message",
        "displayMessage", "checkUrl", "additionalInfo", "metaUrl", "needCheck", "actionReq", "ws")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val nullableAdditionalInfoAdapter: JsonAdapter<AdditionalInfo?> =
        moshi.adapter(AdditionalInfo::class.java, emptySet(), "additionalInfo")

    /**
     * This is a non-null adapter, so a JSON null for needCheck is rejected in fromJson instead of
     * becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "needCheck")

    private val nullableKatzActionRequestAdapter: JsonAdapter<KatzActionRequest?> =
        moshi.adapter(KatzActionRequest::class.java, emptySet(), "actionReq")

    private val nullableKatzWSAdapter: JsonAdapter<KatzWS?> = moshi.adapter(KatzWS::class.java,
        emptySet(), "ws")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("KatzError").append(')')
    }

    override fun fromJson(reader: JsonReader): KatzError {
        reader.beginObject()
        var code: String? = null
        var message: String? = null
        var displayMessage: String? = null
        var checkUrl: String? = null
        var additionalInfo: AdditionalInfo? = null
        var metaUrl: String? = null
        // Starting at false means an absent needCheck key yields false; only a present null
        // throws.
        var needCheck: Boolean? = false
        var actionReq: KatzActionRequest? = null
        var ws: KatzWS? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message", reader)
                2 -> displayMessage = nullableStringAdapter.fromJson(reader)
                3 -> checkUrl = nullableStringAdapter.fromJson(reader)
                4 -> additionalInfo = nullableAdditionalInfoAdapter.fromJson(reader)
                5 -> metaUrl = nullableStringAdapter.fromJson(reader)
                6 -> needCheck = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "needCheck", "needCheck", reader)
                7 -> actionReq = nullableKatzActionRequestAdapter.fromJson(reader)
                8 -> ws = nullableKatzWSAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KatzError(
            code = code,
            message = message ?: throw Util.missingProperty("message", "message", reader),
            displayMessage = displayMessage,
            checkUrl = checkUrl,
            additionalInfo = additionalInfo,
            metaUrl = metaUrl,
            needCheck = needCheck ?: false,
            actionReq = actionReq,
            ws = ws
        )
    }

    override fun toJson(writer: JsonWriter, value: KatzError?) {
        // Null input is refused instead of being written as JSON null; callers that need null
        // support wrap the adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("displayMessage")
        nullableStringAdapter.toJson(writer, value.displayMessage)
        writer.name("checkUrl")
        nullableStringAdapter.toJson(writer, value.checkUrl)
        writer.name("additionalInfo")
        nullableAdditionalInfoAdapter.toJson(writer, value.additionalInfo)
        writer.name("metaUrl")
        nullableStringAdapter.toJson(writer, value.metaUrl)
        writer.name("needCheck")
        booleanAdapter.toJson(writer, value.needCheck)
        writer.name("actionReq")
        nullableKatzActionRequestAdapter.toJson(writer, value.actionReq)
        writer.name("ws")
        nullableKatzWSAdapter.toJson(writer, value.ws)
        writer.endObject()
    }
}

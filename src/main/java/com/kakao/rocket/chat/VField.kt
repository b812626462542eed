/*
 * Holds a JSON object of flags as both a parsed JsonObject and its raw string, keeping the two in
 * step. The string constructor parses once. Each put copies the map, swaps in a new object and
 * re-renders the string, so toString always reflects the last successful write. Readers give false
 * or null for missing keys, and the expiry helpers store their flags under fixed key names.
 */
package com.kakao.rocket.chat

import com.kakao.rocket.log.Logger
import kotlin.jvm.Transient
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = VFieldSerializer::class)
class VField {

    @Transient
    private var jsonObject = JsonObject(emptyMap())
    /**
     * Backs toString and serialization; it stays null until a string is given or a put succeeds,
     * so a fresh VField prints as an empty string.
     */
    private var jsonString: String? = null

    constructor() {
        jsonObject = JsonObject(emptyMap())
    }

    /**
     * Null, empty or unparsable text leaves jsonObject empty but keeps jsonString as given, so
     * toString still returns the original text.
     */
    constructor(vJson: String?) {
        jsonString = vJson
        parseJsonObject()
    }

    fun has(key: String): Boolean {
        return jsonObject.containsKey(key)
    }

    fun isEmpty(): Boolean {
        return jsonObject.isEmpty()
    }

    fun put(key: String?, value: Boolean) {
        if (key == null) return
        try {
            // JsonObject is immutable, so the entries are copied, changed and wrapped again; an
            // existing key is overwritten.
            val map = jsonObject.toMutableMap()
            map[key] = JsonPrimitive(value)
            jsonObject = JsonObject(map)
            // Re-rendering replaces any unparsed original text, e.g. "abc" followed by put("x",
            // true) becomes {"x":true}.
            jsonString = jsonObject.toString()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun put(key: String, value: String) {
        try {
            val map = jsonObject.toMutableMap()
            map[key] = JsonPrimitive(value)
            jsonObject = JsonObject(map)
            jsonString = jsonObject.toString()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun parseJsonObject() {
        if (jsonString.isNullOrEmpty()) {
            jsonObject = JsonObject(emptyMap())
        } else {
            try {
                // Anything that is not a JSON object is treated as empty
                jsonObject = Json.parseToJsonElement(jsonString!!) as? JsonObject ?: JsonObject(emptyMap())
            } catch (e: Exception) {
                // A parse failure falls back to an empty object instead of propagating.
                Logger.e(e)
                jsonObject = JsonObject(emptyMap())
            }
        }
    }

    override fun toString(): String {
        return jsonString ?: ""
    }

    fun get(key: String?): Boolean {
        if (key == null) return false
        // A missing key gives false; a present value that is not a primitive makes jsonPrimitive
        // throw.
        return jsonObject[key]?.jsonPrimitive?.booleanOrNull ?: false
    }

    fun getString(key: String): String? {
        // contentOrNull turns a JSON null into a Kotlin null.
        return jsonObject[key]?.jsonPrimitive?.contentOrNull
    }

    fun isAttachmentExpired(): Boolean {
        return get("isAttachmentExpired")
    }

    fun setAttachmentExpired(isExpired: Boolean) {
        put("isAttachmentExpired", isExpired)
    }

    fun setMultiPhotoAttachmentExpired(position: Int) {
        // Position 2 writes key "2.isMultiPhotoAttachmentExpired"; this setter can only set the
        // flag to true.
        put("$position.isMultiPhotoAttachmentExpired", true)
    }

    fun isMultiPhotoAttachmentExpired(position: Int): Boolean {
        return get("$position.isMultiPhotoAttachmentExpired")
    }

    internal fun isMine(): Boolean {
        return jsonObject["isMine"]?.jsonPrimitive?.booleanOrNull ?: false
    }

    companion object {
        private const val serialVersionUID: Long = 4126742860427326049L
    }
}

/*
 * Deserializes one variation with an on flag and raw JSON properties; callers match it by key and
 * read the properties as text.
 */
package com.kakao.tiara.ab.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Variation(
    val id: String,
    val key: String,
    @SerialName("is_on") val isOn: Boolean,
    @SerialName("properties") private val propertiesJson: JsonElement
) {
    var experimentKey: String = ""
        internal set

    fun isMatch(key: String): Boolean {
        return this.key == key
    }

    /**
     * Rebuilds the JSON string on every read.
     */
    val properties: String get() = propertiesJson.toString()
}

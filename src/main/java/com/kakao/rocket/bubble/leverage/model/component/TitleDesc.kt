/*
 * Deserializes a title and a description from keys T and D, then exposes them through properties
 * that treat blank text as absent and trim the rest.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TitleDesc(
    @SerialName(value = "T")
    @get:JvmName(name = "getTitleParam") val titleParam: String? = null,

    @SerialName(value = "D")
    @get:JvmName(name = "getDescriptionParam") val descriptionParam: String? = null
) : ItemValidatable {

    // Blank values read as null; others are returned trimmed.
    var title: String? = titleParam
        get() = if (!field.isNullOrBlank()) field?.trim() else null

    var description: String? = descriptionParam
        get() = if (!field.isNullOrBlank()) field?.trim() else null

    override fun isValid(): Boolean {
        // Either value suffices: title " " with description "a" is valid, but both blank or null
        // is not.
        return Strings.isNotBlankOrNull(title) || Strings.isNotBlankOrNull(description)
    }
}

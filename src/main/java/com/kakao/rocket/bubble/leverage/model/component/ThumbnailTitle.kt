/*
 * Deserializes an icon and a title from keys THU and T, then exposes them through trimming
 * properties that the validity check reads.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ThumbnailTitle(
    @SerialName(value = "THU")
    @get:JvmName(name = "getIcon") val icon: String? = null,
    @SerialName(value = "T")
    @get:JvmName(name = "getTitleParam") val titleParam: String? = null
) : ItemValidatable {

    // Blank values read as null; others are returned trimmed.
    var thu: String? = icon
        get() = if (Strings.isNotBlankOrNull(field)) field?.trim() else null

    /**
     * Starts from titleParam; later assignments change only title and leave titleParam as
     * deserialized.
     */
    var title: String? = titleParam
        get() = if (Strings.isNotBlankOrNull(field)) field?.trim() else null

    override fun isValid(): Boolean {
        // Both values must be non-blank, so icon "  " with title "x" reads thu as null and fails.
        return Strings.isNotBlankOrNull(thu) && Strings.isNotBlankOrNull(title)
    }
}

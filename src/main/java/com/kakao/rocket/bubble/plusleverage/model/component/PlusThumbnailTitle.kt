/*
 * Serializable icon-and-title pair read from "THU" and "T"; the raw values seed properties that
 * read back trimmed, or null when blank.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusThumbnailTitle(
    @SerialName("THU")
    val icon: String? = null,

    @SerialName("T")
    val titleParam: String? = null
) : PlusItemValidatable {

    /**
     * Blank maps to null, otherwise trimmed: "  a " reads as "a"; assigned values pass through the
     * same getter.
     */
    var thu: String? = icon
        get() = if (field.isNullOrBlank()) null else field?.trim()

    var title: String? = titleParam
        get() = if (field.isNullOrBlank()) null else field?.trim()

    override val isValid: Boolean
        get() {
        // Both icon and title must be non-blank.
        return !thu.isNullOrBlank() && !title.isNullOrBlank()
    }
}

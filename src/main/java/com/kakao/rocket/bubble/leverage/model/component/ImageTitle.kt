/*
 * Pairs a title block with a thumbnail string. thu starts as the THU value, and its getter screens
 * it through Strings.isNotBlankOrNull before trimming it.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ImageTitle(
    @SerialName("TD") var titleDesc: TitleDesc? = null,
    @SerialName("THU") val thumbnail: String? = null) : ItemValidatable {

    // Trimmed value, or null when blank
    @SerialName("thu")
    var thu: String? = thumbnail
        get() {
            return if (Strings.isNotBlankOrNull(field)) field?.trim() else null
        }

    /**
     * False when titleDesc or its title is null.
     */
    override fun isValid(): Boolean =
        titleDesc?.title?.let { Strings.isNotBlankOrNull(it) } ?: false
}

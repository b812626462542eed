/*
 * Serializable image-title component holding a title/description under TD and a thumbnail under
 * THU. THU starts from the constructor-only thumbnailParam, which is itself transient and never
 * serialized; validity looks at the title alone.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class PlusImageTitle(@SerialName("TD") var titleDesc: PlusTitleDesc? = null, @Transient val thumbnailParam: String? = null) : PlusItemValidatable {
    // Blank values read as null; anything else comes back trimmed.
    @SerialName("THU")
    var thu: String? = thumbnailParam
        get() {
            return if (!Strings.isNotBlankOrNull(field)) {
                null
            } else {
                field?.trim()
            }
        }

    override val isValid: Boolean
        get() {
            // A null titleDesc or title makes the chain null, and == true turns that into false.
            return titleDesc?.title?.let { Strings.isNotBlankOrNull(it) } == true
        }
}

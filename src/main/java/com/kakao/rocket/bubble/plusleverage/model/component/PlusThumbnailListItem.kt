/*
 * Serializable list entry holding an optional thumbnail and link under the keys "TH" and "L".
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusThumbnailListItem(
    @SerialName("TH")
    var thumbnail: PlusThumbnail? = null,

    @SerialName("L")
    var link: PlusLink? = null
) : PlusItemValidatable {

    override val isValid: Boolean
        get() {
        // Validity rests on the thumbnail alone: a null thumbnail gives false, and the link is
        // never checked.
        return thumbnail?.isValid ?: false
    }
}

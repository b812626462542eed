/*
 * Decoded pop-up notice button that toModel maps into a PopUpNoticeButtonModel using named
 * arguments.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.PopUpNoticeButtonModel
import kotlinx.serialization.Serializable

@Serializable
data class PopUpNoticeButtonDTO(
    val label: String = "",
    val url: String = "",
    val styleType: String = "",
    val openNewTab: Boolean = false,
) {

    fun toModel(): PopUpNoticeButtonModel = PopUpNoticeButtonModel(
        label = this.label,
        openNewTab = this.openNewTab,
        styleType = this.styleType,
        url = this.url,
    )
}

/*
 * Holds one decoded dashboard sub-item; every field defaults to null, so a key missing from the
 * input leaves that field null.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.DashBoardOperationSubContent
import kotlinx.serialization.Serializable

@Serializable
data class DashBoardOperationSubContentDTO(
    val title: String? = null,
    val description: String? = null,
    val descriptionColor: String? = null,
    val androidUrl: String? = null,
    val iosUrl: String? = null
) : BaseDTO<DashBoardOperationSubContent> {
    override fun toModel(): DashBoardOperationSubContent {
        // Arguments are positional and all String?, so a change in constructor order would
        // silently swap values.
        return DashBoardOperationSubContent(title, description, descriptionColor, androidUrl, iosUrl)
    }
}

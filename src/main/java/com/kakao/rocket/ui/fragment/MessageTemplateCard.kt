/*
 * Immutable data for one template card; the id drives list diffing, and a constant reserves the id
 * -1.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.model.TemplateImage

data class MessageTemplateCard(
    val id: Long,
    val imageFile: TemplateImage? = null,
    val name: String? = null,
    val description: String,
    val tagIds: List<Long>,
) {
    companion object {
        const val AI_MESSAGE_TEMPLATE_CARD_Id = -1L
    }
}

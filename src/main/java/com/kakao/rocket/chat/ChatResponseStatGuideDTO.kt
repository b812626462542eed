/*
 * Decodes a guide from JSON, where missing fields fall back to their defaults. toModel then copies
 * both fields unchanged into ChatResponseStatGuide.
 */
package com.kakao.rocket.chat

import com.kakao.rocket.v4.data.model.BaseDTO
import kotlinx.serialization.Serializable

@Serializable
data class ChatResponseStatGuideDTO(
    val title: String = "",
    val contents: List<String> = emptyList()
) : BaseDTO<ChatResponseStatGuide> {
    override fun toModel(): ChatResponseStatGuide {
        return ChatResponseStatGuide(
            title = title,
            contents = contents
        )
    }
}

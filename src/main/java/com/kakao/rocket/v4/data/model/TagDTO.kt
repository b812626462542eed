/*
 * Decodes a tag, with missing fields defaulting to null content and zero count, and maps it to
 * Tag.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Tag
import kotlinx.serialization.Serializable

@Serializable
data class TagDTO(
    val content: String? = null,
    val count: Int = 0
) : BaseDTO<Tag> {
    override fun toModel(): Tag = Tag(content, count)
}

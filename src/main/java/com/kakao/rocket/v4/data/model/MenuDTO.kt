/*
 * Serializable menu data, mapped to a Menu by toModel with content and count passed through
 * unchanged.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Menu
import kotlinx.serialization.Serializable

/**
 * When a field is missing from the input, content decodes as null and count as zero.
 */
@Serializable
data class MenuDTO(
    val content: String? = null,
    val count: Int = 0,
) : BaseDTO<Menu> {

    override fun toModel(): Menu {
        return Menu(content, count)
    }
}

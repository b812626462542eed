/*
 * Decodes a category with absent fields defaulted, then copies both fields into Category.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Category
import kotlinx.serialization.Serializable

@Serializable
data class CategoryDTO(
    val id: Int = 0,
    val name: String? = null,
) {
    fun toModel() = Category(id = id, name = name)
}

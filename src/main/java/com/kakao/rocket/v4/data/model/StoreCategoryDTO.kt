/*
 * Deserializable category record whose toModel copies its fields into a StoreCategory; missing ids
 * default to 0 and missing names to null.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.StoreCategory
import kotlinx.serialization.Serializable

@Serializable
data class StoreCategoryDTO (
    val cateFullName: String? = null,
    val cateId: Long = 0,
    val cateName: String? = null,
    val rootCateId: Long = 0
) : BaseDTO<StoreCategory> {
    override fun toModel(): StoreCategory {
        // Arguments are positional, so swapping cateId and rootCateId, both Long, would still
        // compile.
        return StoreCategory(
            this.cateFullName,
            this.cateId,
            this.cateName,
            this.rootCateId)
    }
}

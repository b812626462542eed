/*
 * Immutable store category record; ids default to zero and names to null.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class StoreCategory(
    val cateFullName: String? = null,
    val cateId: Long = 0,
    val cateName: String? = null,
    val rootCateId: Long = 0
) : BaseModel

/*
 * Serializable page of items; every field has a default, so missing keys still decode.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PageableDTO<T>(
    val hasNext: Boolean = false,
    val totalCount: Int = 0,
    val hasPrev: Boolean? = null,
    val items: List<T>? = null
)

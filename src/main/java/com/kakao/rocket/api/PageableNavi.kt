/*
 * Serializable page holder with total_count, a nullable items list and has_next, all mutable.
 */
package com.kakao.rocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PageableNavi<T> {
    @SerialName("total_count")
    var totalCount = 0

    @SerialName("items")
    var items: List<T>? = null

    @SerialName("has_next")
    var hasNext = false
}

/*
 * Serializable page of results whose has_next, total_count and has_prev JSON fields map onto
 * mutable fields, with items defaulting to an empty list; it is also Java-serializable.
 */
package com.kakao.rocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Pageable<T>(
    @JvmField
    @SerialName("has_next") var hasNext: Boolean = false,

    @JvmField
    @SerialName("total_count") var totalCount: Int = 0,

    @JvmField
    @SerialName("has_prev") var hasPrev: Boolean? = null,

    @JvmField
    var items: MutableList<T> = mutableListOf()

) : java.io.Serializable {
    /**
     * Leaves out totalCount and shows hasPrev only when it is non-null.
     */
    override fun toString(): String =
        "Pageable{hasNext=$hasNext${if (hasPrev != null) ", hasPrev=$hasPrev" else ""}, items=$items}"

    companion object {
        private const val serialVersionUID = 9210126756556716267L
    }
}

/*
 * Decodes a paged list of spaces with optional pending requests and converts it into the domain
 * BizSpacePage, mapping each space and the requests through their own toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpacePage
import kotlinx.serialization.Serializable

/**
 * Default values make every field optional when decoding, so missing keys become zero, an empty
 * list or null.
 */
@Serializable
data class SpaceListDTO(
    val page: Int = 0,
    val size: Int = 0,
    val totalPages: Int = 0,
    val totalElements: Long = 0,
    val spaces: List<SpaceDTO> = emptyList(),
    val requests: SpaceRequestListDTO? = null,
) : BaseDTO<BizSpacePage> {
    /**
     * Absent requests stay null in the model rather than becoming an empty object.
     */
    override fun toModel(): BizSpacePage = BizSpacePage(
        items = spaces.map { it.toModel() },
        page = page,
        totalPages = totalPages,
        size = size,
        totalElements = totalElements,
        requests = requests?.toModel(),
    )
}

/*
 * Serializable biz space list with its total count, mapped to the domain BizSpaceAll.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceAll
import kotlinx.serialization.Serializable

@Serializable
data class BizSpaceAllDTO(
    val spaces: List<BizSpaceDTO> = listOf(),
    val totalElements: Long = 0,
): BaseDTO<BizSpaceAll> {
    /**
     * Each space converts itself to its model, while totalElements passes through unchanged.
     */
    override fun toModel() = BizSpaceAll(
        spaces.map { it.toModel() },
        totalElements
    )
}

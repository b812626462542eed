/*
 * Holds a list of BizSpace items with a total count, both defaulting to empty.
 */
package com.kakao.rocket.v4.domain.model

data class BizSpaceAll(
    val items: List<BizSpace> = emptyList(),
    val totalCount: Long = 0L,
) : BaseModel

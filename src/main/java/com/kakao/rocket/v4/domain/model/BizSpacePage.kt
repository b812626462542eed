/*
 * Holds one page of biz spaces and optional pending requests.
 */
package com.kakao.rocket.v4.domain.model

data class BizSpacePage(
    val items: List<BizSpace>,
    val page: Int,
    val totalPages: Int,
    val size: Int = 0,
    val totalElements: Long = 0,
    val requests: BizSpaceRequests? = null,
) : BaseModel {
    /**
     * For example, page 3 of 3 gives false.
     */
    val hasNext: Boolean get() = page < totalPages
}

/*
 * Decodes one page of expense items with its paging counters, then converts the page and each of
 * its items into domain models.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceWalletExpensePage
import kotlinx.serialization.Serializable

@Serializable
data class BizSpaceWalletExpensePageDTO(
    val items: List<BizSpaceWalletExpenseDTO> = emptyList(),
    val currentPage: Int = 0,
    val totalPages: Int = 0,
    val totalElements: Int = 0,
) : BaseDTO<BizSpaceWalletExpensePage> {
    /**
     * Items keep their list order; a missing items key gives an empty list, and missing counters
     * map to zero.
     */
    override fun toModel(): BizSpaceWalletExpensePage = BizSpaceWalletExpensePage(
        items = items.map(BizSpaceWalletExpenseDTO::toModel),
        currentPage = currentPage,
        totalPages = totalPages,
        totalElements = totalElements,
    )
}

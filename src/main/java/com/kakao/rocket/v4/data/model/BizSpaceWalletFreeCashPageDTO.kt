/*
 * Deserializes a page of wallet free-cash entries and turns it into the domain page. Each entry
 * goes through its own toModel, and the paging counters are copied unchanged.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceWalletFreeCashPage
import kotlinx.serialization.Serializable

/**
 * If keys are missing, the page falls back to an empty item list and zero counters.
 */
@Serializable
data class BizSpaceWalletFreeCashPageDTO(
    val items: List<BizSpaceWalletFreeCashDTO> = listOf(),
    val currentPage: Int = 0,
    val totalPages: Int = 0,
    val totalElements: Long = 0,
) : BaseDTO<BizSpaceWalletFreeCashPage> {
    override fun toModel(): BizSpaceWalletFreeCashPage {
        return BizSpaceWalletFreeCashPage(
            items = items.map { it.toModel() },
            currentPage = currentPage,
            totalPages = totalPages,
            totalElements = totalElements,
        )
    }
}

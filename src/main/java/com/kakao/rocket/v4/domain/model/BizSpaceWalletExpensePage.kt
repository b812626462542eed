package com.kakao.rocket.v4.domain.model

/**
 * 비즈스페이스 지갑 지출 목록 페이지 모델
 */
data class BizSpaceWalletExpensePage(
    val items: List<BizSpaceWalletExpense>,
    val currentPage: Int,
    val totalPages: Int,
    val totalElements: Int
) : BaseModel {
    /**
     * Example: currentPage 2 of totalPages 3 gives true; page 3 of 3 gives false.
     */
    fun hasNext(): Boolean = currentPage < totalPages
}

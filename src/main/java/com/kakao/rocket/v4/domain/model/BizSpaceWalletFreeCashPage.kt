/*
 * Holds one page of free cash entries with the current page index, the page count and the total
 * entry count across all pages.
 */
package com.kakao.rocket.v4.domain.model

data class BizSpaceWalletFreeCashPage(
    val items: List<BizSpaceWalletFreeCash>,
    val currentPage: Int,
    val totalPages: Int,
    val totalElements: Long
) : BaseModel

package com.kakao.rocket.wallet.model

/***
 * 사용 내역 조회를 위한 정보
 */
data class WalletExpensesPagingInfo(
    val pageNumber: Int = 0,
    val hasNext: Boolean = false
)

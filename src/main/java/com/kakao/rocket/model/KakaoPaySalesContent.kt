/*
 * Dashboard content holding a sales value, its difference, and a sort order.
 */
package com.kakao.rocket.model

data class KakaoPaySalesContent(
    val sort: Int = 0,
    val sales: String = "",
    val salesDiff: Int = 0,
) : DashBoardContent()

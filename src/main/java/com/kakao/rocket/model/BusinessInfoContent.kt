/*
 * Dashboard content entry pairing optional business and operation info with an integer sort.
 */
package com.kakao.rocket.model

data class BusinessInfoContent(
        val sort: Int = 0,
        val businessInfo: DashBoardBusinessInfo? = null,
        val operationInfo: DashBoardOperationInfo? = null
) : DashBoardContent()

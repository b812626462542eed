/*
 * Dashboard content item; sort defaults to zero, and every other field may be null.
 */
package com.kakao.rocket.model

data class StatisticsContent(
    val sort: Int = 0,
    val type: String? = null,
    val count: Long? = null,
    val diffPrevious: Int? = null,
    val androidUrl: String? = null,
    val iosUrl: String? = null
)
    : DashBoardContent()

/*
 * Paging cursor holding whether more pages exist and the next page index to fetch.
 */
package com.kakao.rocket.aimessage.viewmodel

data class PageableState(
    val hasNext: Boolean = true,
    val page: Int = 0,
)
